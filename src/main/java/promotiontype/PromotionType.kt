package promotiontype

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/** Which detail-info page a promotion gets: discount rules, or reward-point rules. */
enum class PromotionType {
    Discount,
    RewardPoint;

    companion object {
        /** The reward-point types give RewardPoint; every other engine type, Discount. */
        @JvmStatic
        fun from(promotionEngineType: String?): PromotionType = when (PromotionEngineTypeEnum.from(promotionEngineType)) {
            PromotionEngineTypeEnum.RewardReachPriceWithPoint, PromotionEngineTypeEnum.RewardReachPriceWithRatePoint -> RewardPoint
            else -> Discount
        }
    }
}
