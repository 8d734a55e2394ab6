package w3

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Builds routes to the coupon pages through the app's router table; a page the table does not
 * know gives an empty route, which opens nothing.
 */
class RouterBuilder(private val context: Context) {
    fun create(args: CouponRouteArgs): RouteMeta {
        if (!NyRouter.isInitialized) NyRouter.init(context)
        return (NyRouter.instance ?: NyRouter()).routeForLink(args.path)
    }
}
