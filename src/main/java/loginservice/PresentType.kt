package loginservice

/** What a member present holds, which picks the text of its popup (app.member.ui.MemberPresentDialog). */
enum class PresentType {
    Coupon, Point, CouponPoint, Outer, None;

    companion object {
        /** The type for a present with coupons, points and/or an outer (third-party) present; an outer present wins. */
        @JvmStatic
        fun from(hasCoupon: Boolean, hasPoint: Boolean, hasOuter: Boolean): PresentType = when {
            hasOuter -> Outer
            hasCoupon && hasPoint -> CouponPoint
            hasCoupon -> Coupon
            hasPoint -> Point
            else -> None
        }
    }
}
