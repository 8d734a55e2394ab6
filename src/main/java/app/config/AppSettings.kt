package app.config

import app.payment.PaymentType
import com.google.gson.reflect.TypeToken
import app.url.ApiUrls
import config.ConfigContext

/** The shop's third-party payments, as the welcome screen stores them from the app profile. */
object AppSettings {
    private const val KEY_PAYMENTS = "com.torlanix.shop.payments"

    /** Stores the shop's [payments]. */
    @JvmStatic
    fun setPayments(payments: List<ShopPayment>) {
        ConfigContext.preferences.edit().putString(KEY_PAYMENTS, ApiUrls.gson.toJson(payments)).apply()
    }

    /** The shop's payments; none until stored. */
    @JvmStatic
    fun getPayments(): List<ShopPayment> =
        ConfigContext.preferences.getString(KEY_PAYMENTS, null)?.let {
            ApiUrls.gson.fromJson<List<ShopPayment>>(it, object : TypeToken<List<ShopPayment>>() {}.type)
        }.orEmpty()

    /** The shop's payment of [type], or null when the shop does not offer it. */
    @JvmStatic
    fun findPayment(type: PaymentType): ShopPayment? = find(type.name)

    internal fun find(name: String): ShopPayment? = getPayments().firstOrNull { it.type.equals(name, true) }
}
