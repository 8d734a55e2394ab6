package com.torlanix.trace.pager

import androidx.fragment.app.Fragment
import tabdiff.TabItem

/**
 * The tabbed list of the products a member traces (favourites and browsing history), one of the
 * main screen's top-level pages: back on it does not return to the home page.
 */
class TraceListTabFragment : Fragment() {
    /** The page's tabs, by position. */
    var tabs: List<TabItem> = emptyList()
}
