package productfilterdiff

/** One row of the product filter list; [isLast] marks the row drawn without a divider. */
data class ProductFilterItem(val id: String, val name: String, val isSelected: Boolean = false) {
    var isLast: Boolean = false
}
