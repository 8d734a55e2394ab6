/*
 * Holds one required declaration string and moves it through a Bundle under the key declaration.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

/**
 * A plain class rather than a data class, so instances compare by identity and get no generated
 * copy.
 */
class PayLaterDeclarationFragmentArgs(
    val declaration: String
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(String::class.java, bundle, declaration, "declaration")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayLaterDeclarationFragmentArgs {
            return PayLaterDeclarationFragmentArgs(
                BundleHelper.getRequired<String>(
                    bundle, String::class.java, "declaration")
                )
        }
    }
}
