package app.core

/** Layout resources that the code inflates by these names. */
object LayoutRes {
    val shop_info_customer_item = R.layout.shop_info_customer_item
    val shop_info_customer_send_message_item = R.layout.shop_info_customer_send_message_item
    val store_tree_layout = R.layout.store_tree_layout
}
