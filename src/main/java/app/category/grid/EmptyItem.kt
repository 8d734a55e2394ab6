package app.category.grid

/**
 * Placeholder row without data.
 */
internal class EmptyItem : DataHolderItem<Any> {
    /**
     * Always null, so this row carries no data.
     */
    val payload: Any? = null
    override val type = 6
}
