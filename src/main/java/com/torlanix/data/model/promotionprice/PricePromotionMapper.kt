package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** Picks the price a sale page shows from its own price and its promotion prices. */
class PricePromotionMapper {

    /**
     * The lowest promotion price that runs at [now], is open to this shopper ([isMember] for
     * member-only prices) and carries one of [priceTags] (any tag when the list is empty), if it
     * is below the own price; else the own price. The struck-through price is the suggested price
     * when it is set, else the own price.
     */
    fun mapDiscountPrice(
        original: OriginalPrice,
        priceTags: List<String>,
        promotions: List<PricePromotion>,
        now: Long,
        isMember: Boolean
    ): DiscountPrice {
        val best = promotions
            .filter { now in it.startTime..it.endTime }
            .filter { !it.isMemberOnly || isMember }
            .filter { priceTags.isEmpty() || it.priceTag in priceTags }
            .minByOrNull { it.price }
        val strike = if (original.suggestPrice.signum() > 0) original.suggestPrice else original.price
        return if (best != null && best.price < original.price) {
            DiscountPrice(best.price, strike, best.priceTag)
        } else {
            DiscountPrice(original.price, strike, null)
        }
    }

    /**
     * Each SKU's price after the best promotion running at [systemTime] (member-only prices for a
     * logged-in member), in the SKUs' order, with the lowest and highest of them. The cart version
     * does not change the prices.
     */
    fun mapSkuPromotionPrice(
        priceInfo: SkuPriceInfo,
        memberCollectionIds: List<String>,
        promotionPriceList: List<PricePromotion>,
        systemTime: Long,
        cartVersionMode: String
    ): SkuPromotionPriceInfo {
        val prices = priceInfo.skuProperties.map { sku ->
            val price = sku.price ?: BigDecimal.ZERO
            val discount = mapDiscountPrice(
                OriginalPrice(price, sku.suggestPrice ?: BigDecimal.ZERO), emptyList(), promotionPriceList,
                systemTime, login.LoginManager.isLogin()
            )
            SkuPromotionPrice(discount.price, discount.originalPrice, discount.priceTag)
        }
        return SkuPromotionPriceInfo(
            prices, prices.minOf { it.price }, prices.maxOf { it.price },
            prices.minOf { it.suggestPrice }, prices.maxOf { it.suggestPrice }, prices.firstNotNullOfOrNull { it.label }
        )
    }
}

/** A sale page's SKUs with their own prices. */
data class SkuPriceInfo(val skuProperties: List<SkuProperty>)

data class SkuProperty(val saleProductSkuId: Long, val price: BigDecimal?, val suggestPrice: BigDecimal?)

/** One SKU's price after promotions, the price to strike through and the promotion's label. */
data class SkuPromotionPrice(val price: BigDecimal, val suggestPrice: BigDecimal, val label: String?)

/** The SKUs' promotion prices, in the SKUs' order, with their range and the first promotion label. */
data class SkuPromotionPriceInfo(
    val promotionSkuPriceList: List<SkuPromotionPrice>,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val label: String?
)
