package com.torlanix.data.model.promotion.v3

/** The kinds of promotion-engine promotions, by the names the backend sends. */
enum class PromotionEngineTypeEnum {
    DiscountReachPrice,
    DiscountReachPiece,
    DiscountReachGroupsPiece,
    DiscountReachPriceWithFreeGift,
    DiscountReachPieceWithFreeGift,
    RewardReachPriceWithPoint,
    RewardReachPriceWithRatePoint;

    companion object {
        /** The type named [name]; null for a null or unknown name. */
        @JvmStatic
        fun from(name: String?): PromotionEngineTypeEnum? = entries.firstOrNull { it.name == name }

        /** Whether [type] is one of the free-gift promotions. */
        @JvmStatic
        fun isPromotionEnginFreeGift(type: PromotionEngineTypeEnum?): Boolean =
            type == DiscountReachPriceWithFreeGift || type == DiscountReachPieceWithFreeGift
    }
}
