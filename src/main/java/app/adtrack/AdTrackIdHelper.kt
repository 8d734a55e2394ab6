package app.adtrack

import android.content.Context

/**
 * The ad track id (the campaign source) the cart's pages get as the trace-fr cookie, kept in the
 * app's preferences; "direct" when the member came in without one.
 */
class AdTrackIdHelper(context: Context?) {
    private val prefs = context?.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** Whether ad tracking is allowed on this installation. */
    fun isEnabled(): Boolean = prefs?.getBoolean(KEY_ENABLED, true) ?: false

    fun hasAdTrackId(): Boolean = !getAdTrackId().isNullOrEmpty()

    fun hasTrackId(): Boolean = hasAdTrackId()

    fun isAdTrackIdValid(): Boolean = !getAdTrackId().isNullOrBlank()

    fun getAdTrackId(): String? = prefs?.getString(KEY_ID, null)

    val adTrackId: String
        @JvmName("adTrackIdOrEmpty") get() = getAdTrackId().orEmpty()

    fun setAdTrackId(id: String) {
        prefs?.edit()?.putString(KEY_ID, id)?.apply()
    }

    /** Records where the member came from ("direct" without a campaign) as the track id. */
    fun setTraceSource(source: String) = setAdTrackId(source)

    companion object {
        private const val NAME = "com.torlanix.adtrack"
        private const val KEY_ID = "com.torlanix.adtrack.id"
        private const val KEY_ENABLED = "com.torlanix.adtrack.enabled"
    }
}
