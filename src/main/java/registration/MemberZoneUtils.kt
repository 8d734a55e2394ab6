package registration

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/** Reads the shop's member registration settings. */
object MemberZoneUtils {

    /** Whether registration asks for the required profile; no settings mean no. */
    @JvmStatic
    fun isRequiredProfileEnabled(setting: RegistrationSettingMember?): Boolean =
        setting?.registrationSettingEntity?.requiredProfile?.isEnabled == true

    /** Whether registration shows the opt-in box; no settings mean no. */
    @JvmStatic
    fun isOptInEnabled(setting: RegistrationSettingMember?): Boolean =
        setting?.registrationSettingEntity?.isOptInEnabled == true

    /** Whether [setting] carries registration settings at all. */
    fun hasRegistrationSetting(setting: RegistrationSettingMember?): Boolean = setting?.registrationSettingEntity != null

    /** Whether the opt-in box starts checked. */
    fun isOptInChecked(setting: RegistrationSettingMember?): Boolean =
        setting?.registrationSettingEntity?.isOptInChecked == true
}
