/*
 * Handles a route by asking the route meta for its intent against the holder activity, then
 * finishing that activity.
 */
package app.core

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

class ActivityFinisher(
    private val activity: ContentFragmentHolderActivity
) : Function1<RouteMeta, Unit> {

    override fun invoke(routeMeta: RouteMeta) {
        routeMeta.intentForRouteInfo(activity, null)
        activity.finish()
    }

}
