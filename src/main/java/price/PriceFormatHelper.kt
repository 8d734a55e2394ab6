package price

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Turns amounts into the texts the app shows, in the shop's currency. [init] sets the currency
 * at start-up; until then the default currency is used.
 */
class PriceFormatHelper private constructor(val currencySettings: CurrencySettings) {

    /** The shop's currency settings. */
    class CurrencySettings(private val currencyCode: String) {
        /** The ISO code of the shop's currency, such as "TWD". */
        fun currency(): String = currencyCode

        /** The shop's country code, such as "TW". */
        fun currentCountry(): String = app.config.AppConfig.AppSettings.getCountryCode()
    }

    /** The shop's currency settings, under the name the price texts use. */
    val settings: CurrencySettings
        get() = currencySettings

    /** An amount ready for display; [toString] gives the text, with the currency symbol while [showSymbol]. */
    class Price(private val amount: BigDecimal, private val currencyCode: String, var showSymbol: Boolean) {
        /** The same amount written with the currency symbol, such as "NT$1,200". */
        fun withCurrencySymbol(): Price = Price(amount, currencyCode, true)

        override fun toString(): String =
            if (showSymbol) {
                PriceFormatter(CurrencyHelper.toCurrencyFormat(currencyCode)).format(amount)
            } else {
                DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(amount)
            }
    }

    companion object {
        const val DEFAULT_CURRENCY = "TWD"

        /** The helper of the shop's currency; null until [init]. */
        @Volatile
        @JvmStatic
        var instance: PriceFormatHelper? = null
            private set

        @JvmStatic
        fun init(currencyCode: String) {
            instance = PriceFormatHelper(CurrencySettings(currencyCode))
        }

        private fun currency(): String = instance?.currencySettings?.currency() ?: DEFAULT_CURRENCY

        /** [amount] (null counts as zero) as a plain number text. */
        @JvmStatic
        fun parse(amount: BigDecimal?): Price = Price(amount ?: BigDecimal.ZERO, currency(), false)

        /** [amount] as a text, plain until [Price.showSymbol] is set. */
        @JvmStatic
        fun formatPrice(amount: BigDecimal?): Price = parse(amount)

        /** [text] as shown: its prices already carry the shop currency's symbol, so it stays as it is. */
        @JvmStatic
        fun formatCurrencySymbol(text: String): String = text

        /** [amount] with the shop currency's symbol. */
        @JvmStatic
        fun parseWithBaseCurrency(amount: BigDecimal): Price = parse(amount).withCurrencySymbol()
    }
}
