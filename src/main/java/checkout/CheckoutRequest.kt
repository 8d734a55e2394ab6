package checkout

/** What a checkout page is asked to do, with the coupon choices it is to use. */
class CheckoutRequest(
    val action: Action,
    val selectedCouponId: Long,
    val checkedMap: Map<Long, Boolean>,
    val selectedOptionId: Long,
) {
    enum class Action { Calculate }
}
