package el

/** List helpers for the card views. */
object CollectionUtils {
    /** A new list of [items], in order. */
    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()
}
