package app.referee

import android.content.Context
import prefs.DefaultPrefs

/** The id of the referral link this device was opened with (sent with the referral at login), "" when none. */
class RefereeIdProvider(private val context: Context) {

    fun getId(): String = DefaultPrefs.get(context).getString(KEY_REFEREE_ID, null) ?: ""

    companion object {
        const val KEY_REFEREE_ID = "com.torlanix.referee.id"
    }
}
