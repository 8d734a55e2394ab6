package app.tabs

import tabdiff.TabItem

/** The tabs of a tabbed page, by position. */
class TabsAdapter(val titles: List<TabItem>)
