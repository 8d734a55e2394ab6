package app.points

import java.math.BigDecimal

/** Formats a points-pay price, e.g. "100 points + $50". */
object PointsFormatter {
    fun format(points: Int, unit: String, price: BigDecimal?): String =
        if (price == null || price.signum() == 0) "$points $unit" else "$points $unit + \$${price.toPlainString()}"
}
