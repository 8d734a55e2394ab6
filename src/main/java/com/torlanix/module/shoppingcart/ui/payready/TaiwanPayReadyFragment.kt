package com.torlanix.module.shoppingcart.ui.payready

/**
 * The pay-ready page of a Taiwan shop: the shop's checkout page (the shop's checkout URL setting).
 * Its pay button's process data needs no app payment here: the page pays on its own pages.
 */
class TaiwanPayReadyFragment : PayReadyFragment() {
    override val payUrl: String
        get() = payStorage.requestCheckoutUrlContains

    override fun startPayment(payProcessDataStr: String, paymentType: String) = Unit
}
