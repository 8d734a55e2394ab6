package pxsalepage

/** A PX category or sub-category: a tab of the PX sale-page list. */
data class PxCategory(val id: Int, val name: String)
