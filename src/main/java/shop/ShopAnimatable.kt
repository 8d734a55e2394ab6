package shop

/**
 * Something that animates a shop view in and out; [getShopView] gives the view it holds, or null.
 */
interface ShopAnimatable {
    fun getShopView(): Any?
}
