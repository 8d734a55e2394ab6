package com.torlanix.data.model.cytero

/**
 * The discount types of shipping coupons, as the coupon's DiscountTypeDef names them (case is
 * ignored).
 */
enum class ShippingCouponDiscountType {
    FreeShipping,
    ShippingDiscount;

    companion object {
        /** The shipping type named [discountTypeDef], or null when it is not a shipping type. */
        fun from(discountTypeDef: String): ShippingCouponDiscountType? =
            entries.firstOrNull { it.name.equals(discountTypeDef, ignoreCase = true) }
    }
}
