package app.resource

import app.core.AppContextHolder

/** The application's resources for code without a context: its instance is the app's context holder. */
object AppResourceProvider {
    @JvmStatic
    fun getInstance(): AppContextHolder = AppContextHolder
}
