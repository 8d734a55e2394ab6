package producttag

/** A tag chip of a product list; the selected one filters the list. */
data class ProductTag(val id: String, val name: String, val isSelected: Boolean = false)
