package app.category.grid

/**
 * Item of the product grid list; [type] selects its view type.
 */
interface DataHolderItem<D : Any?> {
    /**
     * The shown subclasses use the values 0 to 6, one per class.
     */
    val type: Int
}
