package com.torlanix.module.shoppingcart.ui.globalpayready

import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment

/**
 * The pay-ready page of a cross-border (global) order: the shop's checkout page (the shop's
 * checkout URL setting). Its pay button's process data needs no app payment here: the page pays
 * on its own pages.
 */
class GlobalPayReadyFragment : PayReadyFragment() {
    override val payUrl: String
        get() = payStorage.requestCheckoutUrlContains

    override fun startPayment(payProcessDataStr: String, paymentType: String) = Unit

    companion object {
        /** The request code of the global pay-ready page's dialogs. */
        @JvmField
        val requestCode = 4102
    }
}
