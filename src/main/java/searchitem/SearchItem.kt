package searchitem

/** One row of the search page's list, holding the value it shows. */
open class SearchItem<T>(val data: T) {
    /** Whether the row keeps a gap above it (the first header does). */
    var showPaddingTop = false
}
