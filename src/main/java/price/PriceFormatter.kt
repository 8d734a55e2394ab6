package price

import app.price.PriceFormatters
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Formats amounts with one currency format (see [CurrencyHelper.toCurrencyFormat]).
 */
class PriceFormatter(val decimalFormat: DecimalFormat) {
    /** [amount] in this format; the shared format is cloned so callers never change it. */
    fun format(amount: BigDecimal): String = (decimalFormat.clone() as DecimalFormat).format(amount)

    companion object {
        /** [amount] as price text (see [PriceFormatters.PriceFormatter]). */
        fun format(amount: BigDecimal): PriceFormatters.PriceFormatter = PriceFormatters.from(amount)
    }
}
