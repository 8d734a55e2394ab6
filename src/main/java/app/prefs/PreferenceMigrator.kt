package app.prefs

import android.content.SharedPreferences

/**
 * Moves preference values from an old (legacy) preferences file into the file that now holds
 * them, once: after [migrate] the target carries a flag that [isMigrated] reads.
 */
object PreferenceMigrator {

    /** Set in the target preferences once their entries were migrated. */
    const val KEY_MIGRATED = "app.prefs.migrated"

    /** Whether [preferences] already received their entries from the legacy preferences. */
    @JvmStatic
    fun isMigrated(preferences: SharedPreferences): Boolean =
        preferences.getBoolean(KEY_MIGRATED, false)

    /**
     * Copies each of [entries] that [legacy] holds into [target] as its type, then marks [target]
     * migrated. A value [target] already holds is kept (it is newer), and a legacy value that
     * cannot be read as the entry's type is skipped.
     */
    @JvmStatic
    fun migrate(target: SharedPreferences, legacy: SharedPreferences, entries: List<PreferenceEntry>) {
        val legacyValues = legacy.all
        val editor = target.edit()
        for (entry in entries) {
            if (target.contains(entry.key)) continue
            val value = legacyValues[entry.key] ?: continue
            when (entry.type) {
                PreferenceValueType.String -> editor.putString(entry.key, value.toString())
                PreferenceValueType.Long -> {
                    val longValue = when (value) {
                        is Number -> value.toLong()
                        is String -> value.toLongOrNull()
                        else -> null
                    }
                    if (longValue != null) editor.putLong(entry.key, longValue)
                }
            }
        }
        editor.putBoolean(KEY_MIGRATED, true)
        editor.commit()
    }
}
