package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

/** Which stores the cart's store list shows; [value] is what the store-list screen's argument carries. */
enum class StoreListType(val value: Int) {
    /** Stores where the order can be picked up. */
    Pickup(1),

    /** The shop's retail stores. */
    RetailStore(2),
}
