package app.salepage.filter

/** The add-price categories a sale page list result hides from its filter; empty when none is hidden. */
data class RecommendSalePageFilterState(
    val items: List<String> = emptyList(),
)
