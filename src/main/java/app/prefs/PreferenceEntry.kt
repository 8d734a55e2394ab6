package app.prefs

/** One preference a migration copies: its [key] and the [type] its value is stored with. */
data class PreferenceEntry(val key: String, val type: PreferenceValueType)
