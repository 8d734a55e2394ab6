/*
 * Models the answer of a sale-page lookup by id: a list of Data entries, each holding the fields
 * of one product card. Every constructor parameter has a default, so a field missing from the
 * response reads as null or its default.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPriceData
import java.math.BigDecimal

/** Sale pages looked up by id, as product cards show them. */
data class CmsSalePage(
    val data: List<Data>? = null,
) {
    /**
     * price and suggestPrice are the own and list prices that PricePromotionMapper weighs against
     * the timed prices in promotionPriceList. sellingStartDateTime is a TorlanixDate, read in
     * epoch milliseconds through getTimeLong.
     */
    data class Data(
        val salePageId: Int = 0,
        val salePageCode: String? = null,
        val title: String? = null,
        val isDynamicPic: Boolean? = null,
        val dynamicPicUrl: String? = null,
        val picUrl: String? = null,
        val picList: List<String>? = null,
        val price: BigDecimal? = null,
        val suggestPrice: BigDecimal? = null,
        val priceDisplayType: PriceDisplayType? = null,
        val pairsPrice: BigDecimal? = null,
        val pairsPoints: Int? = null,
        val displayTags: List<DisplayTagGroup>? = null,
        val promotionPriceList: List<PromotionPriceData>? = null,
        val isSoldOut: Boolean? = null,
        val isComingSoon: Boolean? = null,
        val statusDef: String? = null,
        val sellingStartDateTime: TorlanixDate? = null,
        val soldOutActionType: String? = null,
        val isRestricted: Boolean? = null,
        val sellingQty: Int? = null,
    )
}
