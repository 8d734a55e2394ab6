package com.torlanix.data.model.promotionprice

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
}
