package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPriceData
import java.math.BigDecimal

/** A product in a sale-page list as the API sends it (capitalised keys as the API names them). */
data class SalePageShort(
    val SalePageId: Int = 0,
    val Title: String? = null,
    val PicUrl: String? = null,
    val PicList: List<String>? = null,
    val Price: BigDecimal? = null,
    val SuggestPrice: BigDecimal? = null,
    val priceDisplayType: PriceDisplayType? = null,
    val pairsPrice: BigDecimal? = null,
    val pairsPoints: Int = 0,
    val displayTags: List<DisplayTagGroup>? = null,
    val IsSoldOut: Boolean = false,
    val SellingStartDateTime: TorlanixDate? = null,
    val SoldOutActionType: String? = null,
    val promotionPriceList: List<PromotionPriceData>? = null,
    val isRestricted: Boolean = false,
)
