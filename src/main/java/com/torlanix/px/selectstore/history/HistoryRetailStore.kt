package com.torlanix.px.selectstore.history

import androidx.fragment.app.Fragment
import com.torlanix.R

/** The store picker's tab of the stores the member used before. */
class HistoryRetailStore : Fragment() {
    companion object {
        /** The tab's title. */
        val tabTitleRes: Int = R.string.select_retail_store_tab_history
    }
}
