package app.locale

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * The locale the app's texts are shown in: the first locale of the context's configuration.
 */
class LocaleConfig(context: Context) {

    val locale: Locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()

    private val prefs = context.getSharedPreferences("com.torlanix.locale", Context.MODE_PRIVATE)

    /** The symbol of [locale]'s currency, e.g. "NT$"; "$" when the locale names no country. */
    fun currencySymbol(): String =
        runCatching { java.util.Currency.getInstance(locale).getSymbol(locale) }.getOrDefault("$")

    /** The code of [locale]'s currency, e.g. "TWD"; "USD" when the locale names no country. */
    fun getCurrency(): String =
        runCatching { java.util.Currency.getInstance(locale).currencyCode }.getOrDefault("USD")

    /** The language code of [locale], e.g. "zh". */
    fun getLanguage(): String = locale.language

    /** Exchange rates by currency code, as the welcome screen last stored them. */
    var currencyRates: Map<String, Double>
        get() = prefs.getString(KEY_CURRENCY_RATES, null)?.let { json ->
            Gson().fromJson<Map<String, Double>>(json, object : TypeToken<Map<String, Double>>() {}.type)
        } ?: emptyMap()
        set(value) {
            prefs.edit().putString(KEY_CURRENCY_RATES, Gson().toJson(value)).apply()
        }

    private companion object {
        const val KEY_CURRENCY_RATES = "com.torlanix.locale.currency.rates"
    }
}
