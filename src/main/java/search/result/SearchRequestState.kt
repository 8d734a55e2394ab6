package search.result

import com.torlanix.category.SearchOrderType

/** What the next search request is sent with: the chosen sort order. */
class SearchRequestState(private val onOrderChanged: (SearchOrderType) -> Unit) {
    var order: SearchOrderType = SearchOrderType.DEFAULT
        set(value) {
            field = value
            onOrderChanged(value)
        }
}
