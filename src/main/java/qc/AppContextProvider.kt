/*
 * Singleton exposing ConfigContext's context; the getter reads it on each access, so nothing is
 * cached here.
 */
package qc

import android.content.Context
import config.ConfigContext

/** Hands out the application context. */
class AppContextProvider private constructor() {

    val context: Context
        get() = ConfigContext.context

    companion object {
        private val instance = AppContextProvider()

        @JvmStatic
        fun getInstance(): AppContextProvider = instance
    }
}
