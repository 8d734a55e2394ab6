package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats the backend's epoch-millisecond times for display.
 */
object DateFormatUtils {
    /** The date pattern the app shows dates in. */
    @JvmStatic
    fun getDatePattern(): String = "yyyy/MM/dd"

    /** Formats [timeMillis] with [pattern] as seen in [timeZone]. */
    @JvmStatic
    fun format(timeMillis: Long, pattern: String, timeZone: TimeZone): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(Date(timeMillis))
}
