package app.payment.model

/** One payment method of the payment list: its kind, shown name, the page that pays with it and whether it is the chosen one. */
data class PaymentItem(
    val type: PaymentType,
    val name: String,
    val url: String,
    val selected: Boolean
)
