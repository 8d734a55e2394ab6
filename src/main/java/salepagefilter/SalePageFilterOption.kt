package salepagefilter

/** The filter options picked for a sale page list: a price range as typed, tags, promotions and a scope. */
data class SalePageFilterOption(
    val minPrice: String = "",
    val maxPrice: String = "",
    val tagIds: Set<String> = emptySet(),
    val promotionIds: Set<String> = emptySet(),
    val filterScope: String? = null,
) {
    /** How many options are applied: each tag and promotion, and the price range as one. */
    fun filterCount(): Int =
        tagIds.count { it.isNotEmpty() } + promotionIds.count { it.isNotEmpty() } +
            if (minPrice.isNotEmpty() || maxPrice.isNotEmpty()) 1 else 0
}
