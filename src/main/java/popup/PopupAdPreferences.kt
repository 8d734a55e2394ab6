package popup

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.popupad.PopupAdWrapper

/**
 * Remembers the popup ad last shown and how many more times it may be shown.
 */
class PopupAdPreferences private constructor(context: Context) {

    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("com.torlanix.shareprefs.popup.ad", Context.MODE_PRIVATE)

    var popupAdId: String
        get() = preferences.getString(KEY_AD_ID, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_AD_ID, value).apply()
        }

    var showCount: Int
        get() = preferences.getInt(KEY_SHOW_COUNT, 0)
        set(value) {
            preferences.edit().putInt(KEY_SHOW_COUNT, value).apply()
        }

    /**
     * True when the ad may be shown: a new ad (another id than the last one) starts over with its
     * [PopupAdWrapper.showFrequency] showings; the same ad is due while showings are left.
     */
    fun isDue(ad: PopupAdWrapper): Boolean {
        if (ad.adId != popupAdId) {
            showCount = ad.showFrequency
        }
        return showCount > 0
    }

    companion object {
        private const val KEY_AD_ID = "com.torlanix.shareprefs.popup.ad.id"
        private const val KEY_SHOW_COUNT = "com.torlanix.shareprefs.popup.ad.show.count"

        /** The store over the app's popup-ad preferences (cheap: the preferences are cached). */
        @JvmStatic
        fun getInstance(context: Context): PopupAdPreferences = PopupAdPreferences(context)
    }
}
