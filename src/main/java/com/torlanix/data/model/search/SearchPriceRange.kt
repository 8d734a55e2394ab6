package com.torlanix.data.model.search

import java.math.BigDecimal

/** The lowest and highest price among a search's results. */
data class SearchPriceRange(
    val Min: BigDecimal? = null,
    val Max: BigDecimal? = null,
)
