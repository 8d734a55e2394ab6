package com.torlanix.data.model.salepagev2info

/** Tells whether a sale page is sold as a regular (subscription) order, from its major list. */
object RegularSalePageChecker {
    private const val REGULAR_ORDER = "RegularOrder"

    fun isRegularOrderSalePage(majorList: List<String>): Boolean =
        majorList.any { it.equals(REGULAR_ORDER, ignoreCase = true) }
}
