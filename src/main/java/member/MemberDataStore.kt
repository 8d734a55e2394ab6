package member

import androidx.core.content.edit
import com.google.gson.Gson
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import config.ConfigContext

/** Keeps the last loaded VIP member data, for screens that show it without loading it again. */
class MemberDataStore {
    private val gson = Gson()
    private val prefs = ConfigContext.context.getSharedPreferences(PREFS_NAME, 0)

    fun save(root: VipMemberDataRoot) {
        prefs.edit { putString(KEY_VIP_MEMBER_DATA, gson.toJson(root)) }
    }

    fun load(): VipMemberDataRoot? =
        prefs.getString(KEY_VIP_MEMBER_DATA, null)?.let { gson.fromJson(it, VipMemberDataRoot::class.java) }

    private companion object {
        const val PREFS_NAME = "com.torlanix.member.data"
        const val KEY_VIP_MEMBER_DATA = "com.torlanix.member.data.vip"
    }
}
