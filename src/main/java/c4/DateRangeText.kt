/*
 * Turns a pair of optional dates into one line of text, each shown by day in the device's locale.
 */
package c4

import com.torlanix.data.model.gson.TorlanixDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A date range as text, e.g. "2026/12/01 - 2026/12/31". */
data class DateRangeText(val start: TorlanixDate?, val end: TorlanixDate?) {
    override fun toString(): String {
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // A missing date is dropped along with the dash, and two null dates give an empty string.
        return listOfNotNull(start, end).joinToString(" - ") { format.format(Date(it.timeLong)) }
    }
}
