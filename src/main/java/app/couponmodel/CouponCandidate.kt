package app.couponmodel

/** A coupon from the shop's coupon feed, as the first-download check weighs it. */
data class CouponCandidate(
    val id: Int,
    val couponUseStartDate: Long,
    val couponUseEndDate: Long,
    val couponKind: String,
) {
    /** The id as the coupon dialog passes it on. */
    val couponId: Long get() = id.toLong()
}
