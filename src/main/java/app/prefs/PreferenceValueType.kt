package app.prefs

/** The type a preference value is stored with, so a migration copies it with the right getter/setter. */
enum class PreferenceValueType {
    String,
    Long
}
