package wrappers

/** A row of the coupon selector: a coupon to pick, a box to tick, or an option to pick. */
sealed class CouponWrapper {
    data class Coupon(val id: Long, val isSelected: Boolean) : CouponWrapper()
    data class Checkable(val id: Long, val isChecked: Boolean) : CouponWrapper()
    data class Option(val id: Long, val isSelected: Boolean) : CouponWrapper()
}
