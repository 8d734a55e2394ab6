package com.torlanix.category

import com.torlanix.R
import order.OrderOption

/**
 * The sort orders of a category sale page list: [orderType] is the value the API takes and
 * [resourceId] the label of the order button.
 */
enum class SalePageOrder(override val orderType: String, val resourceId: Int) : OrderOption {
    Curator("Curator", R.string.salepage_order_curator),
    Newest("Newest", R.string.search_order_newest),
    PriceAsc("PriceAsc", R.string.search_order_price_asc),
    PriceDesc("PriceDesc", R.string.search_order_price_desc),
    Sales("Sales", R.string.search_order_sales);

    companion object {
        /** The order a list starts with. */
        @JvmField
        val DEFAULT = Curator

        /** The order whose [orderType] is [value], or null for an unknown or missing value. */
        @JvmStatic
        fun getByOrderType(value: String?): SalePageOrder? =
            entries.firstOrNull { it.orderType.equals(value, ignoreCase = true) }

        /** The same lookup, under the name the presenters use. */
        @JvmStatic
        fun from(value: String?): SalePageOrder? = getByOrderType(value)
    }
}
