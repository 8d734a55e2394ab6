package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** A sale page's own price and its suggested (list) price. */
data class OriginalPrice(val price: BigDecimal, val suggestPrice: BigDecimal)
