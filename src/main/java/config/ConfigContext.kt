package config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the application context for the settings objects that read SharedPreferences.
 * The application (or a test) may call [init]; otherwise the running application is looked up.
 */
@SuppressLint("StaticFieldLeak")
object ConfigContext {

    /** Name of the preferences file that holds the settings the welcome screen syncs. */
    const val PREFS_NAME = "com.torlanix.settings"

    @Volatile
    private var appContext: Context? = null

    /** Stores the application context of [context]. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** The application context, from [init] or else from the current application. */
    @JvmStatic
    val context: Context
        get() = appContext ?: currentApplication().also { appContext = it }

    /** The settings preferences. */
    @JvmStatic
    val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun currentApplication(): Context {
        val app = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Context?
        return app ?: throw IllegalStateException("ConfigContext.init(context) was not called")
    }
}
