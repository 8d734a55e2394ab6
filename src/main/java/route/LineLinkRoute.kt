package route

/**
 * The member data page that links a member without VIP data to the shop's VIP membership.
 */
object LineLinkRoute {
    const val PATH = "/V2/VipMember/Setting"
    const val CLASS_NAME = "com.torlanix.brivanor.alvafen.BrivaNorSettingActivity"
}
