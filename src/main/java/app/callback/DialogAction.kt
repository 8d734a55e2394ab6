package app.callback

/** What the checkout's pay page asks of the screen that hosts it. */
interface DialogAction {
    fun onCouponSelected(couponCode: String)

    fun onCheckoutCleared()

    /** Goes back to the shopping cart. */
    fun returnToCart()

    /** Opens [url] in the app. */
    fun routeUrl(url: String)
}
