package app.facebook

import android.os.Bundle
import analytics.AnalyticsTracker

/**
 * The app's Facebook events: registrations and logins with their event id, so that the app's
 * own event and the one Facebook's logger sends can be matched.
 */
class FacebookComponent private constructor() {

    /** The events tracked, oldest first, as (event id, parameters). */
    val events: MutableList<Pair<String, Bundle>> = mutableListOf()

    fun trackEvent(params: Bundle, eventId: String) {
        synchronized(events) { events.add(eventId to params) }
        AnalyticsTracker.getInstance().sendEvent("facebook", eventId, params.getString(com.facebook.appevents.AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD))
    }

    companion object {
        private val instance = FacebookComponent()

        @JvmStatic
        fun getInstance(): FacebookComponent = instance
    }
}
