package checkout

/** The checkout a coupon selection is made for. */
class CheckoutItem {
    private val state = CheckoutState()

    fun checkoutState(): CheckoutState = state
}
