package search.filter

import java.math.BigDecimal
import search.model.SortOption

/** What the search filter page opens with: the results' price range, the sort and the filter choices. */
data class SearchParams(
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val sort: SortOption,
    val filter: FilterOption,
)
