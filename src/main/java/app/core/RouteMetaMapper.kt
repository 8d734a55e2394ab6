/*
 * Rebuilds a route meta from another route's path and bundle through AppContextHolder's
 * createRouteMeta.
 */
package app.core

import com.torlanix.nineyirouter.RouteMeta

import app.core.AppContextHolder
import route.createRouteMeta

object RouteMetaMapper : Function1<RouteMeta, RouteMeta?> {

    override fun invoke(routeMeta: RouteMeta): RouteMeta? {
        return AppContextHolder.createRouteMeta(routeMeta.path, routeMeta.bundle)
    }
}
