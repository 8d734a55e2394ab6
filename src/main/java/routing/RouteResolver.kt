package routing

import android.app.Activity
import c3.ServiceProvider

/**
 * Resolves a link to the app screen that opens it.
 */
interface RouteResolver : ServiceProvider {

    /** The route for [url], or null when no app screen opens it. */
    fun resolve(url: String?): Action?

    /** A resolved route, ready to open. */
    fun interface Action {
        fun execute(activity: Activity?)
    }
}
