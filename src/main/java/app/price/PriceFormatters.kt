package app.price

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Formats prices for display: grouped digits, at most two decimals, and the currency symbol in
 * front when [PriceFormatter.showCurrencySymbol] is set.
 */
object PriceFormatters {

    /** The currency symbol shown in front of prices. */
    var currencySymbol: String = "$"

    fun from(amount: BigDecimal): PriceFormatter = PriceFormatter(amount)

    class PriceFormatter(private val amount: BigDecimal) {

        var showCurrencySymbol: Boolean = false

        /** Whole units only, without the decimals. */
        var isCompact: Boolean = false

        override fun toString(): String {
            val text = DecimalFormat(if (isCompact) "#,##0" else "#,##0.##").format(amount)
            return if (showCurrencySymbol) currencySymbol + text else text
        }
    }
}
