/*
 * Keeps the member-zone standing in its own private preferences file, one key per property. The
 * level and the member and badge flags read with a default of 0 or false, and the string fields go
 * through StringPref. Each setter saves with apply, which writes to disk in the background.
 */
package memberstore

import android.content.Context
import android.content.SharedPreferences

/** The member's member-zone (VIP) standing as the side bar and the member tab show it. */
class MemberZoneStore private constructor(private val prefs: SharedPreferences) {

    var zoneLevel: Int
        get() = prefs.getInt("level", 0)
        set(value) = prefs.edit().putInt("level", value).apply()
    var isZoneMember: Boolean
        get() = prefs.getBoolean("member", false)
        set(value) = prefs.edit().putBoolean("member", value).apply()
    var isBadgeVisible: Boolean
        get() = prefs.getBoolean("badge", false)
        set(value) = prefs.edit().putBoolean("badge", value).apply()
    var zoneName: String by StringPref("name")
    var zoneCode: String by StringPref("code")
    var zoneToken: String by StringPref("token")
    var zoneImage: String by StringPref("image")
    var zoneLink: String by StringPref("link")
    var zoneTitle: String by StringPref("title")

    /** The zone's entries (their titles). */
    fun setZoneItems(items: List<String>) {
        // toSet drops repeated titles, so [A, B, A] is stored as {A, B}, and the stored set keeps
        // no order.
        prefs.edit().putStringSet("items", items.toSet()).apply()
    }

    /**
     * Inner, so it reaches the outer prefs.
     */
    private inner class StringPref(private val key: String) {
        /**
         * A missing key reads as "", never null.
         */
        operator fun getValue(owner: Any, property: kotlin.reflect.KProperty<*>): String = prefs.getString(key, null) ?: ""
        operator fun setValue(owner: Any, property: kotlin.reflect.KProperty<*>, value: String) =
            prefs.edit().putString(key, value).apply()
    }

    companion object {
        const val NAME = "com.torlanix.memberzone.store"

        /**
         * Each call builds a new wrapper, but all of them share the one file, so a value set
         * through one is read by the others.
         */
        @JvmStatic
        fun getInstance(context: Context): MemberZoneStore =
            MemberZoneStore(context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE))
    }
}
