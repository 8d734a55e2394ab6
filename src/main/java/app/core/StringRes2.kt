/*
 * Collects string resource ids in one object, each marked @JvmField so Java callers read it as a
 * static field instead of calling a getter. R is not imported, so every id comes from the R class
 * of this package. Each value is read from R.string when the object is first loaded and never
 * changes after that.
 */
package app.core

/** String resource ids of the shipping methods (app.shipping.ShippingMethod) and of the shared click router's dialogs and events. */
object StringRes2 {
    @JvmField val notify_check_mark_all_read = R.string.notify_check_mark_all_read
    @JvmField val ok = R.string.ok
    @JvmField val fa_sale_page_category_switch_mode_grid = R.string.fa_sale_page_category_switch_mode_grid
    @JvmField val fa_sale_page_category_switch_mode_list = R.string.fa_sale_page_category_switch_mode_list
    /**
     * The shoppingcart_shipping_ ids begin here and run through the retail-store delivery entry.
     * Home, pickup, locker and store variants each have their own id, so changing one label leaves
     * the others alone.
     */
    @JvmField val shoppingcart_shipping_family = R.string.shoppingcart_shipping_family
    @JvmField val shoppingcart_shipping_seven = R.string.shoppingcart_shipping_seven
    @JvmField val shoppingcart_shipping_hilife = R.string.shoppingcart_shipping_hilife
    @JvmField val shoppingcart_shipping_home = R.string.shoppingcart_shipping_home
    @JvmField val shoppingcart_shipping_location_pickup = R.string.shoppingcart_shipping_location_pickup
    @JvmField val shoppingcart_shipping_family_pickup = R.string.shoppingcart_shipping_family_pickup
    @JvmField val shoppingcart_shipping_seven_pickup = R.string.shoppingcart_shipping_seven_pickup
    @JvmField val shoppingcart_shipping_seven_tcat_pickup = R.string.shoppingcart_shipping_seven_tcat_pickup
    @JvmField val shoppingcart_shipping_hilife_pickup = R.string.shoppingcart_shipping_hilife_pickup
    @JvmField val shoppingcart_shipping_ok_pickup = R.string.shoppingcart_shipping_ok_pickup
    @JvmField val shoppingcart_shipping_cash_on_delivery = R.string.shoppingcart_shipping_cash_on_delivery
    @JvmField val shoppingcart_shipping_oversea = R.string.shoppingcart_shipping_oversea
    @JvmField val shoppingcart_shipping_partial_pickup = R.string.shoppingcart_shipping_partial_pickup
    @JvmField val shoppingcart_shipping_alfred_locker_pickup = R.string.shoppingcart_shipping_alfred_locker_pickup
    @JvmField val shoppingcart_shipping_retail_store_pickup = R.string.shoppingcart_shipping_retail_store_pickup
    @JvmField val shoppingcart_shipping_retail_store_delivery = R.string.shoppingcart_shipping_retail_store_delivery
    /**
     * delivery_digital does not follow the shoppingcart_shipping_ naming, yet it is grouped with
     * the shipping labels.
     */
    @JvmField val delivery_digital = R.string.delivery_digital
    /**
     * From here on the ids are not shipping labels; the fa_ and ga_ prefixes only group them by
     * name.
     */
    @JvmField val fa_side_bar_nav_menu = R.string.fa_side_bar_nav_menu
    @JvmField val ga_category_product_page = R.string.ga_category_product_page
    @JvmField val ga_action_product_page_click_youtube = R.string.ga_action_product_page_click_youtube
    @JvmField val fa_salepage_review_content = R.string.fa_salepage_review_content
    @JvmField val fa_sale_page = R.string.fa_sale_page
    @JvmField val search_by_part_number = R.string.search_by_part_number
}
