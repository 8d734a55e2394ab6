package memberdata

/** Where a member present comes from: a coupon or an e-coupon. */
enum class MemberSourceType {
    Coupon,
    CyteRo,
}
