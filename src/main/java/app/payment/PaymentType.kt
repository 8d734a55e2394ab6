package app.payment

/** Third-party payments whose pages the cart hands to their own apps (see app.config.AppSettings.findPayment). */
enum class PaymentType {
    Line,
    JKOPay,
    ICashPay,
    OpenWallet,
}
