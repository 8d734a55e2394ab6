package coupon

import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Routes to the coupon screens, through the app's router. */
object CouponRoutes {

    /** The detail of e-coupon [couponId] ([slaveId] 0: not a taken one), opened from [from]. */
    @JvmStatic
    fun couponDetail(couponId: String, slaveId: Long, from: String): RouteMeta {
        val route = (NyRouter.instance ?: NyRouter()).routeForTarget("ECouponDetail", couponId)
        route.bundle?.apply {
            putLong("couponSlaveId", slaveId)
            putString("from", from)
        }
        return route
    }
}
