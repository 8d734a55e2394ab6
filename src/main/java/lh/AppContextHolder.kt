package lh

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Routes to the app's fixed pages: the main page and the coupon pages a member zone present
 * leads to. A page the app's router table does not know gives an empty route, which opens
 * nothing.
 */
object AppContextHolder {
    private const val MAIN_ACTIVITY = "com.torlanix.MainActivity"

    private val router: NyRouter
        get() = NyRouter.instance ?: NyRouter()

    @JvmStatic
    fun mainPageRoute(): RouteMeta = RouteMeta("/", MAIN_ACTIVITY, null)

    /** The detail page of the coupon with [presentId]. */
    @JvmStatic
    fun couponDetailRoute(presentId: Long, isFromNotify: Boolean): RouteMeta =
        withExtras(router.routeForLink("/V2/Coupon/Detail/$presentId"), Bundle().apply { putBoolean("isFromNotify", isFromNotify) })

    /** The products that the coupon with [presentId] applies to. */
    @JvmStatic
    fun couponProductRoute(presentId: Long, salePageId: Long, from: String): RouteMeta =
        withExtras(
            router.routeForLink("/V2/Coupon/SalePageList/$presentId"),
            Bundle().apply {
                putLong("salePageId", salePageId)
                putString("from", from)
            },
        )

    private fun withExtras(meta: RouteMeta, extras: Bundle): RouteMeta =
        RouteMeta(meta.path, meta.className, Bundle(extras).apply { meta.bundle?.let { putAll(it) } })
}
