package com.torlanix.px.selectstore.delivery

import androidx.fragment.app.Fragment
import com.torlanix.R

/** The store picker's home-delivery tab: the member picks a delivery address. */
class RetailStoreAddressSelectFragment : Fragment() {
    companion object {
        /** The tab's title. */
        val tabTitleRes: Int = R.string.select_retail_store_tab_home_delivery
    }
}
