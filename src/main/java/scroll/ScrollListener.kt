package scroll

/** Told the new and old scroll position of a scrolling view. */
interface ScrollListener {
    fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
