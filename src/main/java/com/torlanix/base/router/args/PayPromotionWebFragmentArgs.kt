/*
 * Carries a required target URL and a boolean flag through a Bundle, and writes both keys every
 * time.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

data class PayPromotionWebFragmentArgs(
    val targetUrl: String,
    val isFromShoppingCart: Boolean = true
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(String::class.java, bundle, targetUrl, "targetUrl")
        BundleHelper.put(Boolean::class.java, bundle, isFromShoppingCart, "isFromShoppingCart")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayPromotionWebFragmentArgs {
            // A bundle without isFromShoppingCart yields true, the same as the constructor
            // default, so the two defaults must change together. For example, a bundle holding
            // only targetUrl rebuilds as (targetUrl, true).
            return PayPromotionWebFragmentArgs(
                BundleHelper.getRequired<String>(
                    bundle, String::class.java, "targetUrl"),
                BundleHelper.getOptional<Boolean>(
                    bundle, Boolean::class.java, "isFromShoppingCart")
                    ?: true
                )
        }
    }
}
