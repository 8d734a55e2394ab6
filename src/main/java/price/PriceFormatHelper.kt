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
    }

    /** An amount ready for display; [toString] gives the text. */
    class Price(private val amount: BigDecimal, private val currencyCode: String, private val withSymbol: Boolean) {
        /** The same amount written with the currency symbol, such as "NT$1,200". */
        fun withCurrencySymbol(): Price = Price(amount, currencyCode, true)

        override fun toString(): String =
            if (withSymbol) {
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

        /** [amount] with the shop currency's symbol. */
        @JvmStatic
        fun parseWithBaseCurrency(amount: BigDecimal): Price = parse(amount).withCurrencySymbol()
    }
}
