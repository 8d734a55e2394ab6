package app.url

import android.net.Uri

/** Small URL checks. */
object UrlUtils {
    /** Whether [uri] carries campaign parameters (utm_*) worth reporting to analytics. */
    @JvmStatic
    fun isTrackable(uri: Uri): Boolean =
        uri.isHierarchical && uri.queryParameterNames.any { it.startsWith("utm_") }
}
