package brivanor.util

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.RegistrationSettingMember

/** Reads the member-data form's registration settings. */
object BrivaNorUtils {

    /** A must-fill registration is a VIP one when it names the VIP member card to join. */
    @JvmStatic
    fun isVipRegistration(member: RegistrationSettingMember?): Boolean = (member?.vipShopMemberCardId ?: 0) > 0

    /** Whether the registration settings ask for a required profile. */
    @JvmStatic
    fun isSettingAvailable(member: RegistrationSettingMember?): Boolean =
        member?.registrationSettingEntity?.requiredProfile?.isEnabled == true

    /** Whether a column of the required profile must be filled (a null flag counts as required). */
    @JvmStatic
    fun hasRequiredItems(member: RegistrationSettingMember?): Boolean =
        columns(member).any { it.required != false }

    /** Whether a column of the required profile may be left empty. */
    @JvmStatic
    fun hasOptionalItems(member: RegistrationSettingMember?): Boolean =
        columns(member).any { it.required == false }

    /** Whether the member's tier never expires: it is the shop's lowest member-card level. */
    @JvmStatic
    fun isPermanentLevel(tier: CrmMemberTier, cardData: CrmShopMemberCardData): Boolean =
        tier.MemberCardLevel <= (cardData.MemberCardList.orEmpty().minOfOrNull { it.Level } ?: 0)

    private fun columns(member: RegistrationSettingMember?) =
        member?.registrationSettingEntity?.requiredProfile?.columnList.orEmpty()
}
