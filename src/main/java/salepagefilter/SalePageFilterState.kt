package salepagefilter

import app.salepage.filter.RecommendSalePageFilterState

/**
 * The filter state of a sale page list: the options currently applied, and what the last result
 * offers (its price range, hidden add-price categories and whether it has tags).
 */
data class SalePageFilterState(
    val filterOption: SalePageFilterOption = SalePageFilterOption(),
    val minPrice: Double? = null,
    val maxPrice: Double? = null,
    val hideAddPriceCategory: RecommendSalePageFilterState = RecommendSalePageFilterState(),
    val tagName: Boolean = false,
)
