package com.torlanix.data.model.brivanor

/** The shop's registration settings for members. */
data class RegistrationSettingMember(
    val registrationSettingEntity: RegistrationSettingEntity? = null,
    val vipShopMemberCardId: Int? = null,
)

/** Whether registration asks for a required profile, and whether the opt-in box is shown. */
data class RegistrationSettingEntity(
    val requiredProfile: RequiredProfile? = null,
    val isOptInEnabled: Boolean? = null,
    val isOptInChecked: Boolean? = null,
    val enableThirdPartyBindMember: Boolean? = null,
) {
    fun isEnableThirdPartyBindMember(): Boolean = enableThirdPartyBindMember == true
}

/** The required profile: whether it is on and its columns. */
data class RequiredProfile(
    val isEnabled: Boolean? = null,
    val columnList: List<RequiredProfileColumn>? = null,
)

/** One column of the required profile; a null [required] counts as required. */
data class RequiredProfileColumn(
    val columnName: String? = null,
    val required: Boolean? = null,
    val value: String? = null,
    val columnHint: String? = null,
    val customName: String? = null,
    val display: VipMemberItemDisplay? = null,
    val isUsing: Boolean = false,
)
