package app.core

import android.content.Context
import android.content.res.Resources
import config.ConfigContext

/** The application context for code that has no context of its own. */
object AppContextHolder {
    @JvmStatic
    val context: Context
        get() = ConfigContext.context

    /** The application context, for callers that name it the holder's instance. */
    @JvmStatic
    val instance: Context
        get() = context

    /** The application's resources. */
    @JvmStatic
    fun getResources(): Resources = context.resources
}
