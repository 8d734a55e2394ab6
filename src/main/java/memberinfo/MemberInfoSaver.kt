package memberinfo

import android.content.Context
import app.prefs.store.BrivaNorPrefs
import app.prefs.store.PreferencesProvider
import com.google.gson.Gson
import com.torlanix.data.model.brivanor.VipMemberItemData

/** Keeps the member form data from the last member-info request in the member preferences. */
class MemberInfoSaver(private val context: Context) {

    /** Saves [data] as JSON under [KEY_MEMBER_INFO]. */
    fun save(data: VipMemberItemData) {
        PreferencesProvider.getPreferences(context, BrivaNorPrefs.BrivaNor, false).edit()
            .putString(KEY_MEMBER_INFO, Gson().toJson(data))
            .apply()
    }

    companion object {
        const val KEY_MEMBER_INFO = "com.login.member.vipmemberitem"
    }
}
