package searchdata

import com.torlanix.category.SearchOrderType

/** The sort orders the search results offer, in the order the order list shows them. */
class SearchOrderDefault {
    fun getOrders(): List<SearchOrderType> = SearchOrderType.entries.toList()
}
