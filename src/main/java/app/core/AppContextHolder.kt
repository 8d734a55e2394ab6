package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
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

    /** Opens [url] with the intent [action] from the application context, in a new task. */
    @JvmStatic
    fun openUrl(url: String, action: String) {
        context.startActivity(Intent(action, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The application's resources. */
    @JvmStatic
    fun getResources(): Resources = context.resources
}
