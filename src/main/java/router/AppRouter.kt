package router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import routeinfo.RouteInfoBuilder

/** Builds routes that start the app's activities, alone or as a stack (routes.buildRoute, [appendRoute]). */
object AppRouter {

    private const val LOGIN_ACTIVITY = "com.torlanix.module.login.LoginMainActivity"

    /** The login screen, started on top of [below] (both in one go when navigated). */
    @JvmStatic
    fun appendRoute(below: Route): Route = Route(LOGIN_ACTIVITY, Bundle(), below)

    /** A route to [className] with [extras]; [below] is started under it. */
    class Route(val className: String, val extras: Bundle, val below: Route? = null) {

        private val infos = mutableListOf<(RouteInfoBuilder) -> Unit>()

        /** Adds [info] to this route's start (e.g. its intent flags). */
        fun withInfo(info: (RouteInfoBuilder) -> Unit): Route = apply { infos.add(info) }

        private fun intents(context: Context): List<Intent> {
            val intent = Intent().setClassName(context, className).putExtras(extras)
            infos.forEach { it(RouteInfoBuilder(intent)) }
            return below?.intents(context).orEmpty() + intent
        }

        /** Starts this route's activity, with the ones below it as its back stack. */
        fun navigate(context: Context, options: Bundle?) {
            context.startActivities(intents(context).toTypedArray(), options)
        }
    }
}
