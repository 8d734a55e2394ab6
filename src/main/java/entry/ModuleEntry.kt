package entry

import android.content.Context
import modules.ModuleApi
import router.RouteModule

/** A feature module's entry (c3.ModuleRegistry finds it): set up at app start, its screens and its router. */
interface ModuleEntry : ModuleApi {
    fun initialize(context: Context)

    /** The class name of the module's main screen (a Fragment). */
    fun getMainFragmentName(): String?

    /** The class name of the module's activity. */
    fun getActivityName(): String

    /** The module's part of the app's routes (NyRouter.modules). */
    fun getRouter(): RouteModule?
}
