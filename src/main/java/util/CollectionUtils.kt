package util

/** Small helpers shared by the list and promotion screens. */
object CollectionUtils {
    /** The current time in epoch milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** A list of its own with [items]' elements. */
    @JvmStatic
    fun <T> copyToList(items: Collection<T>): List<T> = ArrayList(items)
}
