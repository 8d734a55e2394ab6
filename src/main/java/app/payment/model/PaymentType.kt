package app.payment.model

/** The kind of a payment method in the payment list: one the shop's checkout runs, or the shop's custom pay. */
enum class PaymentType {
    DEFAULT,
    CUSTOM
}
