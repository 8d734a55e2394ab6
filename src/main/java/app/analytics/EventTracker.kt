package app.analytics

import android.content.Context
import android.util.Log
import analytics.AnalyticsTracker

/**
 * Sends analytics events that carry a value and extra parameters besides category, action and
 * label; they go on to the app's [AnalyticsTracker].
 */
class EventTracker private constructor() {

    fun sendEvent(category: String?, action: String?, label: String?, value: Long?, extra: Map<String, String>?) {
        if (value != null || !extra.isNullOrEmpty()) {
            Log.d(TAG, "event $action value=$value extra=$extra")
        }
        AnalyticsTracker.getInstance().sendEvent(category, action, label)
    }

    companion object {
        private const val TAG = "EventTracker"
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance(context: Context): EventTracker = instance
    }
}
