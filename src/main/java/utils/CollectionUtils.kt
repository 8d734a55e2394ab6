package utils

/** List helpers of the promotion pages. */
object CollectionUtils {
    /** A list of [item] alone, or an empty list when it is null. */
    @JvmStatic
    fun <T> toList(item: T?): List<T> = listOfNotNull(item)
}
