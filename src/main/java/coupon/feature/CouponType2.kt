/*
 * Classifies a coupon entry into one of five kinds from three flags. from checks the flags in a
 * fixed priority, so a combination maps to exactly one kind.
 */
package coupon.feature

enum class CouponType2 {
    Coupon,
    Point,
    CouponPoint,
    Outer,
    Nothing;

    companion object {
        @JvmStatic
        fun from(
            hasCoupon: Boolean,
            hasOpenPoint: Boolean,
            hasApiCall: Boolean,
        ): CouponType2 {
            // Order matters. Coupon plus point beats either alone, and hasApiCall only counts when
            // both are false. For example, from(true, false, true) gives Coupon, and from(false,
            // false, true) gives Outer.
            val type = when {
                hasCoupon && hasOpenPoint -> {
                    CouponType2.CouponPoint
                }

                hasCoupon -> {
                    CouponType2.Coupon
                }

                hasOpenPoint -> {
                    CouponType2.Point
                }

                hasApiCall -> {
                    CouponType2.Outer
                }

                else -> {
                    CouponType2.Nothing
                }
            }
            return type
        }
    }

}
