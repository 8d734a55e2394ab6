package searchdata

import java.math.BigDecimal

/** One page of search results as the backend sends it. */
data class SearchResponse(
    val products: List<SearchProduct> = emptyList(),
    val totalCount: Int = 0,
    val nextIndex: Int = -1,
    val suggestions: List<String> = emptyList(),
    val minPrice: BigDecimal? = null,
    val maxPrice: BigDecimal? = null,
)

/** A product in the search results. */
data class SearchProduct(
    val salePageId: Int = 0,
    val title: String = "",
    val picUrl: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val isSoldOut: Boolean = false,
)
