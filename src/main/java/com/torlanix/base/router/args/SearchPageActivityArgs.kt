package com.torlanix.base.router.args

import android.os.Bundle
import navargs.NavArgs

/** The search page's route arguments: the shipping type its searches are limited to, if any. */
data class SearchPageActivityArgs(val shippingType: String? = null) : NavArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("shippingType", shippingType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): SearchPageActivityArgs = SearchPageActivityArgs(bundle?.getString("shippingType"))
    }
}
