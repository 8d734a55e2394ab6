package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A point in time written as "yyyy/MM/dd". */
class FormattedDate(private val timeMillis: Long) {
    override fun toString(): String = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(timeMillis))
}
