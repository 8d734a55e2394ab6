package facebook

import android.os.Bundle

/** Puts the shared event id into Facebook event parameters, so the event can be matched up. */
class FacebookEventIdHelper private constructor() {

    fun putEventId(bundle: Bundle, eventId: String) {
        bundle.putString(KEY_EVENT_ID, eventId)
    }

    companion object {
        const val KEY_EVENT_ID = "event_id"
        private val instance = FacebookEventIdHelper()

        @JvmStatic
        fun getInstance(): FacebookEventIdHelper = instance
    }
}
