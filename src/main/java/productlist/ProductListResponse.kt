package productlist

import tabdiff.TabItem

/** A product list answer as far as its tab bar goes: the tabs to show, or null when it has none. */
data class ProductListResponse(val items: List<TabItem>?)
