package analytics

import android.app.Activity
import android.os.Bundle
import java.util.Currency
import java.util.Locale
import java.util.UUID

/**
 * The product page's view of the analytics back ends: GA and Firebase-style events go through
 * [AnalyticsTracker]; the item trackers (Firebase, event, item, recently viewed, product) are set
 * by the back ends that exist and are null otherwise.
 */
class AnalyticsManager private constructor() {

    /** The Firebase-style back end: its analytics client and its item bundles. */
    interface FirebaseTracker {
        fun firebaseAnalytics(): FirebaseAnalyticsClient
        fun createItemBundle(itemName: String?, itemId: String, price: Double): Bundle
    }

    /** What the Firebase-style back end logs: the current screen and named events. */
    interface FirebaseAnalyticsClient {
        fun setCurrentScreen(activity: Activity?, screenName: String?, screenClassOverride: String?)
        fun logEvent(name: String, params: Bundle)
    }

    /** An event back end that takes events built as maps, sent with their event id. */
    open class EventTracker(val sender: Sender) {
        /** Sends an event map under an event id (shared with the Facebook event of the same view). */
        interface Sender {
            fun send(event: Map<String, Any?>, eventId: String)
        }

        /** Builds one event's map; [build] adds the event name. */
        inner class EventBuilder {
            private val values = LinkedHashMap<String, Any?>()

            fun put(key: String, value: Any?): EventBuilder {
                values[key] = value
                return this
            }

            fun build(eventName: String): Map<String, Any?> = LinkedHashMap(values).apply { put("event", eventName) }
        }
    }

    /** Records item views for an item back end. */
    interface ItemTracker {
        fun trackViewItem(title: String?, itemId: String, price: Double, categoryText: String?, imageUrl: String)
    }

    /** Records the items the user looked at, for "recently viewed". */
    interface RecentlyViewedTracker {
        fun trackView(itemId: String)
    }

    /** Records product views with their availability, for a product back end. */
    interface ProductTracker {
        fun trackViewItem(
            itemId: String,
            title: String?,
            categoryId: Int?,
            categoryText: String?,
            imageUrl: String,
            price: Double,
            currency: String?,
            isAvailable: Boolean
        )
    }

    var firebaseTracker: FirebaseTracker? = null
    var eventTracker: EventTracker? = null
    var itemTracker: ItemTracker? = null
    var recentlyViewedTracker: RecentlyViewedTracker? = null
    var productTracker: ProductTracker? = null

    /** The page type the next viewed item was reached from (e.g. the last viewed page's type). */
    var viewFrom: String? = null

    /** A GA event: category, action and label. */
    fun sendGaEvent(category: String?, action: String?, label: String?) {
        AnalyticsTracker.getInstance().sendEvent(category, action, label)
    }

    /** A Firebase-style event named [eventName] on the page [viewType] with id [pageId]. */
    fun sendFaEvent(eventName: String?, category: String?, action: String?, viewType: String?, pageId: String?, label: String?) {
        AnalyticsTracker.getInstance().sendEvent(viewType, eventName, pageId ?: label ?: action ?: category)
    }

    /** A new id for one event that several back ends report (so they can be matched up). */
    fun newEventId(): String = UUID.randomUUID().toString()

    /** The currency code prices are reported in: the device locale's currency. */
    fun currency(): String? =
        try {
            Currency.getInstance(Locale.getDefault()).currencyCode
        } catch (e: IllegalArgumentException) {
            null
        }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
