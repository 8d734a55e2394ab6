package search.filter

import search.result.SearchFilter

/** The choices made on the search filter page. */
data class FilterOption(
    val minPrice: String,
    val maxPrice: String,
    val searchFilter: SearchFilter,
    val payTypes: List<String>,
    val shippingTypes: List<String>,
    val isOnSale: Boolean,
    val categoryId: Int,
    val selectedTags: List<String>,
)
