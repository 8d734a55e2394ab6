package app.product.sku

import java.math.BigDecimal

/** What confirming a SKU does: put it in the cart, or buy it at once. */
enum class CartAction { AddToCart, BuyNow }

/** The SKU selector's state of one sale page: prices, SKUs, groups, images and points-pay options. */
data class SalePageSkuState(
    val salePageId: Int,
    val shopCategoryId: Int?,
    val title: String,
    val realTimePrice: BigDecimal,
    val realTimeSuggestPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val promotionLabel: String?,
    val skuPropertySetList: List<SkuItem>,
    val skuGroups: List<SkuGroup>,
    val imageList: List<SkuImage>,
    val pointsPayPairs: List<PointsPayOption>,
    val isBackInStock: Boolean,
    val isShowStockQty: Boolean,
) {
    companion object {
        @JvmField
        val EMPTY = SalePageSkuState(
            0, null, "", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
            BigDecimal.ZERO, null, emptyList(), emptyList(), emptyList(), emptyList(), false, false
        )
    }
}

/** One SKU: its id, property key, own and promotion price, and quantities. */
data class SkuItem(
    val id: Long,
    val key: String,
    val price: PriceInfo,
    val promotionPrice: PriceInfo,
    val sellingQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean,
)

data class PriceInfo(val price: BigDecimal, val suggestPrice: BigDecimal, val label: String?)

/** A SKU group (e.g. Colour) and its options. */
data class SkuGroup(val title: String, val skuGroupProperties: List<SkuGroupProperty>)

data class SkuGroupProperty(val name: String?, val value: String?)

/** An image shown for the SKUs whose property key is [key]. */
data class SkuImage(val imageUrl: String, val key: String)

/** A points-pay option as the selector lists it. */
data class PointsPayOption(val title: String, val pointsPayId: Int, val points: Int, val price: BigDecimal)
