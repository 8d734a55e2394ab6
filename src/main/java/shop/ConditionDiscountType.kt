package shop

/** How a promotion discounts once its condition is met; [Unknown] for a name the app does not know. */
enum class ConditionDiscountType {
    DiscountPrice,
    DiscountRate,
    FreeGift,
    Unknown,
}
