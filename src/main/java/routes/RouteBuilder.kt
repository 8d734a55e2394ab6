package routes

import android.content.Context
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/** The route back to the main screen, e.g. from the search page's menu button. */
object RouteBuilder {
    @JvmStatic
    fun buildRoute(context: Context): RouteMeta = RouteMeta("/", "com.torlanix.MainActivity", MainActivityArgs().toBundle())
}
