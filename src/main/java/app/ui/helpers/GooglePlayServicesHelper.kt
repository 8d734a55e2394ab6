package app.ui.helpers

import android.util.Log

/** Records problems with the device's Google Play services. */
class GooglePlayServicesHelper private constructor() {

    fun recordException(e: Throwable) {
        Log.w("GooglePlayServices", e.message, e)
    }

    /** Logs an analytics event of [type] (its name and value) to the device's log. */
    fun logEvent(type: Int, name: String, value: String) {
        Log.i("GooglePlayServices", "event $type $name: $value")
    }

    companion object {
        private val instance = GooglePlayServicesHelper()

        @JvmStatic
        fun getInstance(): GooglePlayServicesHelper = instance
    }
}
