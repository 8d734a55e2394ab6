package com.torlanix.data.model.salepagev2info

import java.math.BigDecimal

/** A sale page's product info (v2): its status, sold-out action and SKUs. */
data class SalePageV2Info(
    val returnCode: String?,
    val salePageId: Int,
    val title: String?,
    val statusDef: String?,
    val soldOutActionType: String?,
    val skuPropertySetList: List<SkuPropertySet>
) {
    /** One SKU of the sale page, with its name and price. */
    data class SkuPropertySet(
        @JvmField val SaleProductSKUId: Long,
        val propertyName: String?,
        val price: BigDecimal
    )
}
