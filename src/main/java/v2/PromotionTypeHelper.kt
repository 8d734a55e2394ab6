package v2

import android.content.Context

/** Tells a promotion's kind from its type and discount-type names, and formats a tier's card name. */
object PromotionTypeHelper {
    fun isDiscountPromotion(type: String, discountType: String) = discountType == "Discount"
    fun isFreeGiftPromotion(type: String, discountType: String) = discountType == "FreeGift"
    fun isSalePagePromotion(type: String, discountType: String) = discountType == "SalePage"
    fun isReachQtyPromotion(type: String, discountType: String) = discountType == "ReachQty"
    fun isBuyMorePromotion(type: String, discountType: String) = discountType == "BuyMore"

    /** The member card's name as a promotion tag shows it (blank when it has none). */
    fun formatMemberCardName(context: Context, name: String?): String = name.orEmpty()
}
