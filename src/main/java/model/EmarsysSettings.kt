package model

/** The Emarsys SDK's settings, read from its feature switch's JSON. */
data class EmarsysSettings(
    val mobileEngageAppId: String? = null,
    val predictMerchantId: String? = null,
    val merchantId: String? = null,
)
