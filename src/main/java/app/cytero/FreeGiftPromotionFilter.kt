/*
 * Predicate for Kotlin filter calls. Matching uses ==, so a null discount type or any other value
 * gives false.
 */
package app.cytero

import app.promotion.PromotionDiscountType

import com.torlanix.data.model.salepagev2info.Promotion

/**
 * Filters Promotion to only free-gift type.
 */
internal object FreeGiftPromotionFilter : (Promotion) -> Boolean {
    override fun invoke(p1: Promotion): Boolean {
        return p1.discountTypeDef == PromotionDiscountType.FreeGift
    }
}
