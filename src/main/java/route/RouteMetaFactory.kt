package route

import android.os.Bundle
import app.core.AppContextHolder
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * The route the app's router gives [path], with [bundle] as its extras; null when the router
 * knows no screen for it.
 */
fun AppContextHolder.createRouteMeta(path: String, bundle: Bundle?): RouteMeta? {
    val found = (NyRouter.instance ?: NyRouter()).routeForLink(path)
    if (found.isEmpty()) return null
    return RouteMeta(found.path, found.className, bundle ?: found.bundle)
}
