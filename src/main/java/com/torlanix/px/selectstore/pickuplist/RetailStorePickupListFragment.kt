package com.torlanix.px.selectstore.pickuplist

import androidx.fragment.app.Fragment
import com.torlanix.R

/** The store picker's pickup tab: the stores the order can be picked up at. */
class RetailStorePickupListFragment : Fragment() {
    companion object {
        /** The tab's title. */
        val tabTitleRes: Int = R.string.select_retail_store_tab_pick_up
    }
}
