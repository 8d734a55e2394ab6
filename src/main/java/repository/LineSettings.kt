package repository

import config.ConfigContext

/**
 * The shop's LINE settings that the member zone checks, read from the settings the welcome screen
 * syncs (key [KEY_LINE_API_ON]).
 */
class LineSettings {

    /** Whether the shop uses the LINE API (LINE login and binding). Off until the shop says so. */
    fun isLineApiOn(): Boolean = ConfigContext.preferences.getBoolean(KEY_LINE_API_ON, false)

    companion object {
        const val KEY_LINE_API_ON = "com.torlanix.line.api.on"
    }
}
