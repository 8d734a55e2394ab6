package app.core

import member.MemberHelper

/** The ids of the logged-in member, as the member preferences hold them. */
class IdManager {

    /** The member's VIP shop member card id (0 when the member has none). */
    val memberCardId: Int
        get() = MemberHelper(null).memberCardId

    /** This install's device GUID ("" before one is assigned). */
    val guid: String
        get() = PreferenceStore().getGuid().orEmpty()

    /** The member's code, as the login saved it; empty when no member is logged in. */
    val memberCode: String
        get() = PreferenceStore().getMemberCode().orEmpty()
}
