package com.torlanix.module.shoppingcart.ui.globalpayready

import androidx.fragment.app.Fragment

/** The pay-ready page of a cross-border (global) order. */
class GlobalPayReadyFragment : Fragment() {
    companion object {
        /** The request code of the global pay-ready page's dialogs. */
        @JvmField
        val requestCode = 4102
    }
}
