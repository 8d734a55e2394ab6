package searchfilter

import tabdiff.TabItem

/** The tabs of the search filter sheet, by position. */
class SearchFilterAdapter(val titles: List<TabItem>)
