/*
 * Wraps a single required URL string for navigation, turning it into a Bundle under the key
 * extraUrl and rebuilding it from one.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

data class MyInvoiceDetailFragmentArgs(
    val extraUrl: String
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(String::class.java, bundle, extraUrl, "extraUrl")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyInvoiceDetailFragmentArgs {
            // The property is non-null, so getRequired must yield a non-null string here.
            return MyInvoiceDetailFragmentArgs(
                BundleHelper.getRequired<String>(
                    bundle, String::class.java, "extraUrl")
                )
        }
    }
}
