package searchitem

/**
 * A row of the search page's list. [itemType] is the kind the page's click handler switches on:
 * 1 history, 3 more/less toggle, 4 suggestion, 6 product code, 7 product-code history.
 */
abstract class SearchItem<T>(val data: T) {
    abstract fun itemType(): Int
}
