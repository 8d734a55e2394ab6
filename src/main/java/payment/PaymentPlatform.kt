package payment

/** Payment platforms known by their pay page's host (see AppConfig.AppSettings.getPaymentConfig). */
enum class PaymentPlatform {
    PoyaPay,
    PXPayPlus,
}
