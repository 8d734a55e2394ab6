package app.core

import android.content.Context
import config.ConfigContext

/** The application context for code that has no context of its own. */
object AppContextHolder {
    @JvmStatic
    val context: Context
        get() = ConfigContext.context
}
