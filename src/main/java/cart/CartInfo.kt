package cart

/** What the shopping cart needs to know of the shopper and the shop: member, web domain, shop id, login state. */
interface CartInfo {
    fun getMemberCode(): String
    fun getDomain(): String
    fun getShopId(): String
    fun isLoggedIn(): Boolean
}
