package app.ui.helpers

import android.util.Log

/** Records problems with the device's Google Play services. */
class GooglePlayServicesHelper private constructor() {

    fun recordException(e: Throwable) {
        Log.w("GooglePlayServices", e.message, e)
    }

    fun logException(e: Throwable) = recordException(e)

    /** The tokens of the member whose problems are recorded; nothing is sent here, so they are not kept. */
    fun setUserTokens(authToken: String?, uAuthToken: String?) {}

    /** Logs an analytics event of [type] (its name and value) to the device's log. */
    fun logEvent(type: Int, name: String, value: String) {
        Log.i("GooglePlayServices", "event $type $name: $value")
    }

    companion object {
        private val instance = GooglePlayServicesHelper()

        @JvmStatic
        fun getInstance(): GooglePlayServicesHelper = instance

        @JvmStatic
        val reporter: GooglePlayServicesHelper
            get() = instance
    }
}
