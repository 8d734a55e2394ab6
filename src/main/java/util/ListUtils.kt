/*
 * Copies an array's elements, in order, into a new mutable ArrayList.
 */
package util

/** List helpers. */
object ListUtils {
    @JvmStatic
    fun <T> toArrayList(items: Array<T>): ArrayList<T> = arrayListOf(*items)
}
