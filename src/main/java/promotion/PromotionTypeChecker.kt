/*
 * Classifies a v2 promotion by comparing its type string and its discount-type string against one
 * fixed pair per method. Every public check delegates to one shared matcher, so a promotion is of
 * a kind only when both strings match.
 */
package promotion

/**
 * Tells a v2 promotion's kind from its type (ReachQty, EveryReachQty, ReachPrice, EveryReachPrice,
 * TotalPrice) and its discount type (DiscountPrice, DiscountRate).
 */
object PromotionTypeChecker {
    /**
     * For a null receiver, String?.equals with ignoreCase returns false against a non-null
     * literal, so a null type or discount never matches. For example, ("reachqty",
     * "DISCOUNTPRICE") passes isReachQtyDiscountPrice.
     */
    private fun matches(type: String?, discount: String?, wantedType: String, wantedDiscount: String) =
        type.equals(wantedType, ignoreCase = true) && discount.equals(wantedDiscount, ignoreCase = true)

    @JvmStatic fun isReachQtyDiscountPrice(type: String?, discount: String?) = matches(type, discount, "ReachQty", "DiscountPrice")
    @JvmStatic fun isEveryReachQtyDiscountPrice(type: String?, discount: String?) = matches(type, discount, "EveryReachQty", "DiscountPrice")
    @JvmStatic fun isReachQtyDiscountRate(type: String?, discount: String?) = matches(type, discount, "ReachQty", "DiscountRate")
    @JvmStatic fun isEveryReachQtyDiscountRate(type: String?, discount: String?) = matches(type, discount, "EveryReachQty", "DiscountRate")
    @JvmStatic fun isReachPriceDiscountPrice(type: String?, discount: String?) = matches(type, discount, "ReachPrice", "DiscountPrice")
    @JvmStatic fun isEveryReachPriceDiscountPrice(type: String?, discount: String?) = matches(type, discount, "EveryReachPrice", "DiscountPrice")
    @JvmStatic fun isReachPriceDiscountRate(type: String?, discount: String?) = matches(type, discount, "ReachPrice", "DiscountRate")
    @JvmStatic fun isEveryReachPriceDiscountRate(type: String?, discount: String?) = matches(type, discount, "EveryReachPrice", "DiscountRate")
    /**
     * TotalPrice has only a rate check, so ("TotalPrice", "DiscountPrice") matches none of these
     * methods.
     */
    @JvmStatic fun isTotalPriceDiscountRate(type: String?, discount: String?) = matches(type, discount, "TotalPrice", "DiscountRate")
}
