package v3

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/**
 * The must-fill registration page info handed to the member-data form as JSON: the registration
 * settings of the member card and where the flow came from.
 */
data class BrivaNorSettingState(
    val member: RegistrationSettingMember? = null,
    val isShoppingCartFlow: Boolean = false,
    val isRegistrationFlow: Boolean = false,
    val isEnabled: Boolean = false,
) {
    /** The registration settings the form is set up with. */
    val registrationMember: RegistrationSettingMember?
        get() = member
}
