package memberdata

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import config.ConfigContext

/** Saves [json] under [key] in [saver]. */
fun saveString(saver: MemberZoneDataSaver, key: String, json: String?) = saver.save(key, json)

/**
 * Keeps a JSON copy of the member zone data in SharedPreferences, so the dashboard can be rebuilt
 * when the device is offline. Keys are the "com.torlanix.brivanor.v2.memberzonedatasaver.*" names.
 */
class MemberZoneDataSaver(context: Context = ConfigContext.context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    fun getPreferences(): SharedPreferences = sharedPreferences

    /** The saved VIP display settings (see [getVipMemberDisplaySettings]). */
    fun getDisplaySettings(): VIPMemberDisplaySettings = getVipMemberDisplaySettings()

    /** Whether VIP member data was saved ([setVipMemberDataRoot]). */
    fun hasVipMemberData(): Boolean = getString(KEY_VIP_MEMBER_DATA_ROOT) != null

    /** The member-zone preferences, for direct edits. */
    val prefs: SharedPreferences get() = sharedPreferences

    /** Whether the member-data form should offer the one-time "open flow" dialog (off until set). */
    fun shouldShowOpenFlow(): Boolean = sharedPreferences.getBoolean(KEY_OPEN_FLOW_CHECK_MEMBER_INFO, false)

    /** The saved JSON under [key], or null when nothing was saved. */
    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /** Saves [json] under [key]. */
    fun save(key: String, json: String?) {
        sharedPreferences.edit().putString(key, json).apply()
    }

    /** [json] read as [type]; null for no JSON or the JSON "null". */
    fun <T> fromJson(json: String?, type: Class<T>): T? =
        if (json.isNullOrEmpty()) null else gson.fromJson(json, type)

    /** Whether the member-data form offers the open-flow dialog ([shouldShowOpenFlow]). */
    var openFlowCheckMemberInfo: Boolean
        get() = shouldShowOpenFlow()
        set(value) = sharedPreferences.edit().putBoolean(KEY_OPEN_FLOW_CHECK_MEMBER_INFO, value).apply()

    /** The member-data form's flow progress: its step, the start and end index of its pages, and when it started. */
    var flowStep: Int
        get() = sharedPreferences.getInt(KEY_FLOW_STEP, 0)
        set(value) = sharedPreferences.edit().putInt(KEY_FLOW_STEP, value).apply()

    var flowStartIndex: Int
        get() = sharedPreferences.getInt(KEY_FLOW_START_INDEX, -1)
        set(value) = sharedPreferences.edit().putInt(KEY_FLOW_START_INDEX, value).apply()

    var flowEndIndex: Int
        get() = sharedPreferences.getInt(KEY_FLOW_END_INDEX, -1)
        set(value) = sharedPreferences.edit().putInt(KEY_FLOW_END_INDEX, value).apply()

    var flowTimestamp: Long
        get() = sharedPreferences.getLong(KEY_FLOW_TIMESTAMP, 0L)
        set(value) = sharedPreferences.edit().putLong(KEY_FLOW_TIMESTAMP, value).apply()

    fun setVipMemberDataRoot(root: VipMemberDataRoot?) {
        save(KEY_VIP_MEMBER_DATA_ROOT, gson.toJson(root))
    }

    fun setVipMemberDisplaySettings(settings: VIPMemberDisplaySettings?) {
        save(KEY_VIP_MEMBER_DISPLAY_SETTINGS, gson.toJson(settings))
    }

    /** The saved display settings, or empty settings (all off) when none were saved. */
    fun getVipMemberDisplaySettings(): VIPMemberDisplaySettings =
        fromJson(getString(KEY_VIP_MEMBER_DISPLAY_SETTINGS), VIPMemberDisplaySettings::class.java)
            ?: VIPMemberDisplaySettings()

    companion object {
        const val PREFS_NAME = "com.torlanix.brivanor.v2.memberzonedatasaver"
        const val KEY_PREFIX = "com.torlanix.brivanor.v2.memberzonedatasaver."
        const val KEY_VIP_MEMBER_DATA_ROOT = KEY_PREFIX + "vipmemberdataroot"
        const val KEY_VIP_MEMBER_DISPLAY_SETTINGS = KEY_PREFIX + "vipmemberdisplaysettings"
        const val KEY_OPEN_FLOW_CHECK_MEMBER_INFO = KEY_PREFIX + "openflowcheckmemberinfo"
        const val KEY_FLOW_STEP = KEY_PREFIX + "flowstep"
        const val KEY_FLOW_START_INDEX = KEY_PREFIX + "flowstartindex"
        const val KEY_FLOW_END_INDEX = KEY_PREFIX + "flowendindex"
        const val KEY_FLOW_TIMESTAMP = KEY_PREFIX + "flowtimestamp"
    }
}
