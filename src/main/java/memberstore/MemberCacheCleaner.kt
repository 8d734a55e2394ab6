package memberstore

import android.content.Context
import memberinfo.MemberDataView

/** Drops what the app cached for the member: the VIP data and the favorites loaded at login. */
class MemberCacheCleaner(private val context: Context) {
    fun clean() {
        memberdata.MemberZoneDataSaver(context).prefs.edit().clear().apply()
        config.ConfigContext.preferences.edit().remove(MemberDataView.KEY_FAVORITES).remove(MemberDataView.KEY_REGISTER_FLOW).apply()
        (di.ComponentLocator.get() as di.LocatorComponent).favoriteCache.clear()
    }
}
