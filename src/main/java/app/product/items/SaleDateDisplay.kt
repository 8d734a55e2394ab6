/*
 * Turns a sale date into display text: the date range when both ends are set, otherwise the plain
 * number value.
 */
package app.product.items

import c4.DateRangeText
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.product.firstscreen.model.SaleDateType

class SaleDateDisplay(
    val value: Int,
    val startDate: TorlanixDate?,
    val endDate: TorlanixDate?
) {
    fun toDisplayText(): String {
        // If either end is null this picks EARLY; for example, startDate set, endDate null and
        // value 3 gives "3".
        return when (if (startDate != null && endDate != null) SaleDateType.RANGE else SaleDateType.EARLY) {
            SaleDateType.RANGE -> DateRangeText(startDate, endDate).toString()
            SaleDateType.EARLY -> value.toString()
        }
    }
}
