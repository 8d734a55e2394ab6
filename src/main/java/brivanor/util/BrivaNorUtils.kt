package brivanor.util

import com.torlanix.data.model.brivanor.RegistrationSettingMember

/** Reads the member-data form's registration settings. */
object BrivaNorUtils {

    /** A must-fill registration is a VIP one when it names the VIP member card to join. */
    @JvmStatic
    fun isVipRegistration(member: RegistrationSettingMember?): Boolean = (member?.vipShopMemberCardId ?: 0) > 0
}
