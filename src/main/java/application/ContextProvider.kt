package application

import android.content.Context
import config.ConfigContext

/**
 * Gives code without a Context of its own (preference stores such as app.core.PreferenceStore)
 * the application context. It is the one that config.ConfigContext holds.
 */
class ContextProvider private constructor() {

    companion object {
        private val instance = ContextProvider()

        /** The single provider. */
        @JvmStatic
        fun getInstance(): ContextProvider = instance

        /** The application context. */
        @JvmStatic
        fun get(): Context = ConfigContext.context
    }

    /** The application context. */
    val context: Context
        get() = ConfigContext.context
}
