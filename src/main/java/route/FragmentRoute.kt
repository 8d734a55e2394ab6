package route

import android.app.Activity
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/**
 * A route to one of the app's screens by its class, with its [bundle] of arguments: a fragment
 * opens in the screen that holds content fragments (see [RouteMeta.navigate]).
 */
open class FragmentRoute(private val screen: Class<*>) {
    var bundle: Bundle? = null

    /** Opens the screen from [activity]. */
    fun navigate(activity: Activity?) = RouteMeta(screen.name, screen.name, bundle).navigate(activity)

    companion object {
        @JvmStatic
        fun of(screen: Class<*>): FragmentRoute = FragmentRoute(screen)
    }
}
