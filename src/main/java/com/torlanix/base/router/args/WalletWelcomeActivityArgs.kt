package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

/** The route arguments of the wallet welcome screen (WalletWelcomeActivity): the URL to go on to. */
data class WalletWelcomeActivityArgs(val url: String) : NavArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(String::class.java, bundle, url, "url")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletWelcomeActivityArgs =
            WalletWelcomeActivityArgs(BundleHelper.getRequired(bundle, String::class.java, "url"))
    }
}
