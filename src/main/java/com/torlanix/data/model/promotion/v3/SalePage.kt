package com.torlanix.data.model.promotion.v3

import com.torlanix.data.model.promotionprice.PromotionPriceData
import java.math.BigDecimal

/** A sale page as a promotion's product list gives it. */
data class SalePage(
    val salePageId: Int,
    val title: String?,
    val picUrl: String?,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val promotionPriceList: List<PromotionPriceData>?
)
