package v2

import config.ConfigContext

/** How the app displays content, from its settings: e.g. images hidden to save data. */
class DisplaySettings private constructor() {

    /** Whether pages leave product images out (a data-saving setting). */
    fun isImageHidden(): Boolean = ConfigContext.preferences.getBoolean(KEY_IMAGE_HIDDEN, false)

    companion object {
        const val KEY_IMAGE_HIDDEN = "com.torlanix.display.imageHidden"

        @JvmStatic
        val instance = DisplaySettings()
    }
}
