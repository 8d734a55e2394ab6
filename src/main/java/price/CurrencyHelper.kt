package price

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/**
 * The display formats of the shop's currencies.
 */
object CurrencyHelper {
    /** Symbols the shop shows instead of the JDK's default ones. */
    private val SYMBOLS = mapOf("TWD" to "NT$", "HKD" to "HK$", "MYR" to "RM", "SGD" to "S$", "USD" to "$")

    /** Currencies the shop shows without decimals. */
    private val WHOLE_UNITS = setOf("TWD", "JPY", "KRW", "VND", "IDR")

    @JvmStatic
    fun symbolOf(currencyCode: String): String =
        SYMBOLS[currencyCode] ?: runCatching { Currency.getInstance(currencyCode).getSymbol(Locale.US) }.getOrDefault(currencyCode)

    /** The format of an amount in [currencyCode] with its symbol, such as "NT$1,200". */
    @JvmStatic
    fun toCurrencyFormat(currencyCode: String): DecimalFormat {
        val decimals = if (currencyCode in WHOLE_UNITS) "" else ".##"
        return DecimalFormat("'${symbolOf(currencyCode)}'#,##0$decimals", DecimalFormatSymbols(Locale.US))
    }
}
