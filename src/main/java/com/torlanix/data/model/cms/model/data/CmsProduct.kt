package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A product as a CMS page block sends it. */
data class CmsProduct(
    val salePageId: Int = 0,
    val salePageCode: String? = null,
    val statusDef: String? = null,
    val title: String? = null,
    val imgUrl: String = "",
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null,
    val priceDisplayType: PriceDisplayType? = null,
    val pairsPrice: BigDecimal? = null,
    val pairsPoints: Int? = null,
    val displayTags: List<DisplayTagGroup>? = null,
    val pictureList: List<String>? = null,
    val sellingQty: Int? = null,
    val sellingStartDateTime: Long = 0,
    val soldOutActionType: String? = null,
    val promotionPrices: List<PricePromotion>? = null,
    val isRestricted: Boolean? = null,
)
