package datetime

import com.torlanix.data.model.gson.TorlanixDate
import dateformat.DateFormatUtils
import java.util.TimeZone

/** A backend date as the app shows it ("yyyy/MM/dd"), in the date's own time zone. */
class DisplayDate(private val date: TorlanixDate) {

    override fun toString(): String =
        DateFormatUtils.format(date.timeLong, DateFormatUtils.getDatePattern(), TimeZone.getTimeZone("GMT" + date.timezone))
}
