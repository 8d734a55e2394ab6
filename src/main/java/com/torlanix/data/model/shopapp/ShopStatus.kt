package com.torlanix.data.model.shopapp

/** Whether the shop's app is enabled. */
class ShopStatus {
    var IsEnable: Boolean = false
}
