/*
 * Packs one optional URL into a Bundle under extraUrl and restores it, so a destination can be
 * opened with or without a URL.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

data class MyTradesDetailFragmentArgs(
    val extraUrl: String? = null
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(String::class.java, bundle, extraUrl, "extraUrl")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesDetailFragmentArgs {
            // Unlike the invoice detail args, the key may be absent here, because getOptional
            // feeds a nullable property.
            return MyTradesDetailFragmentArgs(
                BundleHelper.getOptional<String>(
                    bundle, String::class.java, "extraUrl")
                )
        }
    }
}
