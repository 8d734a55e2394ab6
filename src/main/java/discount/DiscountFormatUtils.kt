package discount

import java.math.BigDecimal

/**
 * Formats discount rates for coupon texts.
 */
object DiscountFormatUtils {
    /**
     * Writes a rate as the shop's "percent" digits: 0.85 gives "85", and 0.9 gives "9" (a 9-tenths
     * price), the same as CyteRoUtils.toPercentDigits.
     */
    @JvmStatic
    fun formatPercent(rate: Double): String =
        BigDecimal.valueOf(rate)
            .multiply(BigDecimal.valueOf(100L))
            .toBigInteger()
            .toString()
            .replace("0", "")
}
