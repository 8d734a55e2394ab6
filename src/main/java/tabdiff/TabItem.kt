package tabdiff

/** A tab of a product list's tab bar: its id, title and whether it is selected. */
data class TabItem(val id: String, val title: String, val isSelected: Boolean = false)
