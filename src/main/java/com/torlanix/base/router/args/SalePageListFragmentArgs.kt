/*
 * Carries the sale page list's options through a Bundle: toBundle writes each field under a fixed
 * key and fromBundle reads the same keys back, so the two must change together.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.base.utils.SalePageProductFilterArgument
import layoutmode.CheckedMode
import navargs.NavArgs

/** The arguments of a category sale page list. */
data class SalePageListFragmentArgs(
    val categoryId: Int = 0,
    val pageType: Int = 0,
    val listMode: CheckedMode? = null,
    val orderType: String? = null,
    val hideNavBar: Boolean = false,
    val filterArgument: SalePageProductFilterArgument? = null,
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt("categoryId", categoryId)
        bundle.putInt("pageType", pageType)
        // Stored by its enum name; fromBundle passes that name to CheckedMode.getListMode.
        listMode?.let { bundle.putString("listMode", it.name) }
        orderType?.let { bundle.putString("orderType", it) }
        bundle.putBoolean("hideNavBar", hideNavBar)
        // Read back with a safe cast, so anything else under this key becomes null.
        filterArgument?.let { bundle.putSerializable("filterArgument", it) }
        return bundle
    }

    companion object {
        /** Reads the arguments back; a missing bundle or key gives the default. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): SalePageListFragmentArgs {
            // Missing keys also give the defaults, since getInt yields 0 and getBoolean false.
            if (bundle == null) return SalePageListFragmentArgs()
            // Covers the one-argument getSerializable, deprecated on newer Android.
            @Suppress("DEPRECATION")
            return SalePageListFragmentArgs(
                categoryId = bundle.getInt("categoryId"),
                pageType = bundle.getInt("pageType"),
                listMode = CheckedMode.getListMode(bundle.getString("listMode")),
                orderType = bundle.getString("orderType"),
                hideNavBar = bundle.getBoolean("hideNavBar"),
                filterArgument = bundle.getSerializable("filterArgument") as? SalePageProductFilterArgument,
            )
        }
    }
}
