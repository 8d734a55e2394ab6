package com.torlanix.px.selectstore.selectarea

import androidx.fragment.app.Fragment
import com.torlanix.R

/** The store picker's area tab: stores by city and area. */
class SelectAreaFragment : Fragment() {
    companion object {
        /** The tab's title. */
        val tabTitleRes: Int = R.string.select_retail_store_tab_area
    }
}
