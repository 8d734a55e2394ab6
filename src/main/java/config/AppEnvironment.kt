package config

/** The app's own switches, kept in the settings preferences. */
object AppEnvironment {

    /** The switches of the search screens. */
    class Preferences {
        /** Whether a keyword is searched as the exact phrase. */
        val isSearchExactMatch: Boolean
            get() = ConfigContext.preferences.getBoolean(KEY_SEARCH_EXACT_MATCH, false)
    }

    @JvmStatic
    fun getPreferences(): Preferences = Preferences()

    private const val KEY_SEARCH_EXACT_MATCH = "com.torlanix.search.isExactMatch"
}
