package route

import android.os.Bundle
import app.core.AppContextHolder
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * The route the app's router gives [path] (a route name or a link), with [bundle] as its extras;
 * null when the router knows no screen for it.
 */
fun AppContextHolder.createRouteMeta(path: String, bundle: Bundle?): RouteMeta? {
    val router = NyRouter.instance ?: NyRouter()
    val found = router.routeForTarget(path, null).takeUnless { it.isEmpty() } ?: router.routeForLink(path)
    if (found.isEmpty()) return null
    return RouteMeta(path, found.className, bundle ?: found.bundle)
}
