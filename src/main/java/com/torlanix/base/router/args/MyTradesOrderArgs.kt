/*
 * Moves one optional target URL through a Bundle under the key targetUrl. The key string must stay
 * identical in toBundle and fromBundle for the value to round-trip.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

data class MyTradesOrderArgs(
    val targetUrl: String? = null
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(String::class.java, bundle, targetUrl, "targetUrl")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesOrderArgs {
            return MyTradesOrderArgs(
                BundleHelper.getOptional<String>(
                    bundle, String::class.java, "targetUrl")
                )
        }
    }
}
