package migration

import android.content.SharedPreferences

/** The type a migrated preference value is read and written as. */
enum class PreferenceValueType { String, Long }

/** One preference key to copy, with its value's type. */
data class PreferenceEntry(val key: kotlin.String, val type: PreferenceValueType)

/** Copies preference values from an old file into another one, once. */
object PreferenceMigrator {
    private const val KEY_MIGRATED = "com.torlanix.preferences.migrated"

    @JvmStatic
    fun isMigrated(from: SharedPreferences): Boolean = from.getBoolean(KEY_MIGRATED, false)

    /** Copies each of [entries] that [from] holds into [to], then marks [from] as migrated. */
    @JvmStatic
    fun migrate(from: SharedPreferences, to: SharedPreferences, entries: List<PreferenceEntry>) {
        val editor = to.edit()
        for (entry in entries.filter { from.contains(it.key) }) {
            when (entry.type) {
                PreferenceValueType.String -> editor.putString(entry.key, from.getString(entry.key, null))
                PreferenceValueType.Long -> editor.putLong(entry.key, from.getLong(entry.key, 0L))
            }
        }
        editor.apply()
        from.edit().putBoolean(KEY_MIGRATED, true).apply()
    }
}
