package app.prefs.entries

import app.prefs.PreferenceEntry
import app.prefs.PreferenceValueType

/** Builds the entry lists that app.prefs.PreferenceMigrator copies. */
object PreferenceEntries {

    /** Adds the entry [key] of [type] to [entries]. */
    @JvmStatic
    fun add(key: String, type: PreferenceValueType, entries: MutableList<PreferenceEntry>) {
        entries.add(PreferenceEntry(key, type))
    }
}
