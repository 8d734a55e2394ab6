/*
 * Carries the two inputs for the setting screen's navigation as an optional nested Bundle and an
 * optional string. Each is written under a key equal to its property name and read back by the
 * same key.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

data class BrivaNorSettingActivityArgs(
    val sendToCartCode: Bundle? = null,
    val registerMustFillPageInfoString: String? = null
) : NavArgs {
    /**
     * Both keys are passed to put even when the value is null, and they must match the keys read
     * in fromBundle.
     */
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(Bundle::class.java, bundle, sendToCartCode, "sendToCartCode")
        BundleHelper.put(String::class.java, bundle, registerMustFillPageInfoString,
            "registerMustFillPageInfoString")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrivaNorSettingActivityArgs {
            // A missing registerMustFillPageInfoString reads back as null, matching the
            // constructor's default, so null survives a round trip.
            return BrivaNorSettingActivityArgs(
                BundleHelper.getOptional<Bundle>(
                    bundle, Bundle::class.java, "sendToCartCode"),
                BundleHelper.getOptional<String>(
                    bundle, String::class.java,
                    "registerMustFillPageInfoString")
                )
        }
    }
}
