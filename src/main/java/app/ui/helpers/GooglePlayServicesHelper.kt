package app.ui.helpers

import android.util.Log

/** Records problems with the device's Google Play services. */
class GooglePlayServicesHelper private constructor() {

    fun recordException(e: Throwable) {
        Log.w("GooglePlayServices", e.message, e)
    }

    companion object {
        private val instance = GooglePlayServicesHelper()

        @JvmStatic
        fun getInstance(): GooglePlayServicesHelper = instance
    }
}
