package analytics

import android.util.Log

/**
 * The app's analytics front: screens and events go to the trackers that are set (none by
 * default), and each hit is also written to the log and kept in [hits], which tests read.
 */
class AnalyticsTracker private constructor() {

    /** One analytics back end, such as the GA or Firebase tracker. */
    interface Tracker {
        fun setUserId(userId: String?)

        /** Forgets the signed-in user, as on logout. */
        fun clearUserData()
        fun send(hit: Hit)
    }

    /** A screen view or an event, as sent to every tracker. */
    data class Hit(val kind: String, val name: String, val params: Map<String, String?> = emptyMap())

    var primaryTracker: Tracker? = null
    var secondaryTracker: Tracker? = null

    /** The hits sent since start-up, oldest first. */
    val hits: MutableList<Hit> = mutableListOf()

    /** A screen view for the Firebase-style tracker, with optional category and page id. */
    fun trackScreenView(screenName: String, category: String?, pageId: String?, isFromWeb: Boolean) {
        send(Hit("screen", screenName, mapOf("category" to category, "pageId" to pageId, "fromWeb" to isFromWeb.toString())))
    }

    /** A screen view for the GA-style tracker. */
    fun trackGaScreen(screenName: String) {
        send(Hit("gaScreen", screenName))
    }

    /** A user action: category, action and label as in GA events. */
    fun sendEvent(category: String?, action: String?, label: String?) {
        send(Hit("event", action.orEmpty(), mapOf("category" to category, "label" to label)))
    }

    /** The sort order the user picked on a list screen. */
    fun trackSortOrder(orderType: String?, screenName: String?) {
        send(Hit("sortOrder", screenName.orEmpty(), mapOf("orderType" to orderType)))
    }

    private fun send(hit: Hit) {
        synchronized(hits) { hits.add(hit) }
        Log.d(TAG, hit.toString())
        primaryTracker?.send(hit)
        secondaryTracker?.send(hit)
    }

    companion object {
        private const val TAG = "AnalyticsTracker"
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
