/*
 * Formats a promotion's period in the device's default locale and time zone.
 */
package datetime

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a promotion's period, "start - end", with [extraText] after it. */
object DateTimeRangeFormatter {

    @JvmStatic
    fun format(context: Context, start: Long, end: Long, extraText: String, showTime: Boolean): String {
        val format = SimpleDateFormat(if (showTime) "yyyy/MM/dd HH:mm" else "yyyy/MM/dd", Locale.getDefault())
        // trim drops the trailing space left when extraText is empty.
        return "${format.format(Date(start))} - ${format.format(Date(end))} $extraText".trim()
    }
}
