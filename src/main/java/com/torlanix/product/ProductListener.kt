package com.torlanix.product

/** The product page host's handling of the first screen's product actions. */
interface ProductListener {
    /** The SKU options row was tapped. */
    fun onOptionsBarClick()

    /** The store stock query row was tapped. */
    fun onStoreStockQueryClick()

    /** The delivery row was tapped. */
    fun onDeliveryClick()

    /** The footer under the applicable activities was tapped: show them all. */
    fun onAllApplicableActivitiesClick()

    /** The share button of the image pager was tapped. */
    fun onShareClick()

    /** The list scrolled; [isPastPager] once the image pager is mostly out of view. */
    fun onScrollChanged(isPastPager: Boolean)
}
