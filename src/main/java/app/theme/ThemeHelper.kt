package app.theme

import android.content.Context
import app.core.AppContextHolder

/** Gives the app context whose resources hold the theme's colours and drawables. */
object ThemeHelper {

    @JvmStatic
    fun get(): Context = AppContextHolder.context
}
