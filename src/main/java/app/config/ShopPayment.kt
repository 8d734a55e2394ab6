package app.config

/**
 * A third-party payment the shop offers, from its app profile: its name ([type], a PaymentType or
 * PaymentPlatform name), the prefix of its pay page's URLs and that page's host.
 */
data class ShopPayment(
    val type: String = "",
    val urlPrefix: String = "",
    val host: String = "",
)
