package debug

import config.ConfigContext

/** Whether the developer options (debug panels) are switched on for this installation. */
class DeveloperOptions private constructor() {
    fun isEnabled(): Boolean = ConfigContext.preferences.getBoolean(KEY_ENABLED, false)

    companion object {
        private const val KEY_ENABLED = "com.torlanix.developer.options"

        @JvmStatic
        val instance = DeveloperOptions()
    }
}
