/*
 * Carries a shop id through a Bundle and falls back to the id from app settings when none is
 * given.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import app.config.AppConfig
import navargs.BundleHelper
import navargs.NavArgs

data class O2OLocationListFragmentArgs(
    val shopId: Int = AppConfig.AppSettings.getShopId()
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(Int::class.java, bundle, shopId, "shopId")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): O2OLocationListFragmentArgs {
            // The fallback is read when fromBundle runs. A bundle without shopId therefore takes
            // whatever id the settings hold at that moment, not the id they held when the args
            // were built.
            return O2OLocationListFragmentArgs(
                BundleHelper.getOptional<Int>(
                    bundle, Int::class.java, "shopId")
                    ?: AppConfig.AppSettings.getShopId()
                )
        }
    }
}
