package com.torlanix.category

import com.torlanix.R
import order.OrderOption

/**
 * The sort orders of the search results: [orderType] is the value the search API takes and
 * [resourceId] the label shown on the order button.
 */
enum class SearchOrderType(override val orderType: String, val resourceId: Int) : OrderOption {
    DEFAULT("Default", R.string.search_order_default),
    NEWEST("Newest", R.string.search_order_newest),
    PRICE_LOW_TO_HIGH("PriceAsc", R.string.search_order_price_asc),
    PRICE_HIGH_TO_LOW("PriceDesc", R.string.search_order_price_desc),
    SALES("Sales", R.string.search_order_sales);

    companion object {
        /** The order whose [orderType] is [value], or null for an unknown or missing value. */
        @JvmStatic
        fun from(value: String?): SearchOrderType? = entries.firstOrNull { it.orderType.equals(value, ignoreCase = true) }
    }
}
