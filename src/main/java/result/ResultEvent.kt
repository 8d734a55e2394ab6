package result

/**
 * Where an app update is to be had: the package to open in the store, and whether the app is
 * not distributed through Google Play (then the update opens a web page instead).
 */
data class ResultEvent(
    @JvmField val packageName: String,
    @JvmField val isNonGooglePlay: Boolean,
)
