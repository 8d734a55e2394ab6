package helper

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** Activity-level helpers of the product page: freeing memory and adding a calendar event. */
object ActivityHelper {

    /** Asks the application to drop what it can, as the system does when memory runs low. */
    @JvmStatic
    fun releaseMemory(context: Context) {
        (context.applicationContext as? ComponentCallbacks2)?.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        Runtime.getRuntime().gc()
    }

    /**
     * Opens the calendar with [action] (EDIT or INSERT) on an event for [wrapper]'s sale start
     * ([startTime] in milliseconds, as text) with [link] in its description. Throws when no
     * calendar app takes the action.
     */
    @JvmStatic
    fun startCalendarEvent(activity: Activity, action: String, wrapper: SalePageWrapper, startTime: String, link: String) {
        val begin = startTime.toLong()
        val intent = Intent(action)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, wrapper.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, link)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, begin)
        activity.startActivity(intent)
    }
}
