package com.torlanix.px.main

import androidx.fragment.app.Fragment
import shopmode.ShopMode

/**
 * The PX shop's home: a tab a shop mode. A mode change selects its tab, unless the tabs are being
 * rebuilt or the change was caused by a tab tap ([skipNextModeChange]).
 */
class PxShopMainFragment : Fragment() {

    /** The tab modes, in tab order. */
    var tabModes: List<ShopMode> = ShopMode.entries

    var selectedTab = 0
        private set

    var isUpdatingTabs = false

    var skipNextModeChange = false

    fun positionOf(mode: ShopMode): Int = tabModes.indexOf(mode).coerceAtLeast(0)

    fun selectTab(position: Int) {
        selectedTab = position
    }
}
