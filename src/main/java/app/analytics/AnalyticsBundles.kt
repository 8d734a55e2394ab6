package app.analytics

import android.os.Bundle

/** Builds the parameter bundles of analytics events. */
object AnalyticsBundles {

    /** A bundle holding [value] under [key]. */
    @JvmStatic
    fun createBundle(value: String, key: String): Bundle = Bundle().apply { putString(key, value) }
}
