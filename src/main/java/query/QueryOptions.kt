package query

import search.result.SearchFilter

/** One search request's conditions: price range, filter, shop categories, brands and tags. */
data class QueryOptions(
    val minPrice: String?,
    val maxPrice: String?,
    val filter: SearchFilter,
    val shopCategoryIds: Set<String>,
    val brandIds: Set<String>,
    val isExactMatch: Boolean,
    val shopId: Int,
    val selectedTags: List<String>,
)
