package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle

/**
 * The app's router: a small table that maps the shop's web links, and the target types of push
 * messages, to the screens that open them. [init] must run once (at app start) before the shared
 * [instance] is used.
 */
class NyRouter(routes: List<Route>? = null) {

    /** One row of the table: a target type, the links it matches, its screen and the extra its id goes to. */
    class Route(
        val target: String,
        val pattern: Regex,
        val className: String,
        val argKey: String? = null,
        /** Arguments the screen always gets from this route. */
        val defaults: Bundle.() -> Unit = {},
    )

    private val routes: List<Route> = routes ?: APP_ROUTES

    /** The route of a link; the pattern's first group, when present, is the screen's argument. */
    fun routeForLink(link: String): RouteMeta {
        for (route in routes) {
            val match = route.pattern.matchEntire(link) ?: continue
            return route.toMeta(link, match.groupValues.getOrNull(1))
        }
        return RouteMeta.empty(link)
    }

    /** The route of a push message's [targetType], with [value] as the screen's argument. */
    fun routeForTarget(targetType: String?, value: String?): RouteMeta {
        val route = routes.firstOrNull { it.target.equals(targetType, ignoreCase = true) }
        return route?.toMeta("$targetType/$value", value) ?: RouteMeta.empty("$targetType/$value")
    }

    private fun Route.toMeta(path: String, value: String?): RouteMeta {
        val extras = Bundle().apply(defaults)
        if (argKey != null && value != null) {
            val number = value.toIntOrNull()
            if (number != null) extras.putInt(argKey, number) else extras.putString(argKey, value)
        }
        return RouteMeta(path, className, extras)
    }

    companion object {
        /** The routes of the app's own screens. */
        private val APP_ROUTES = listOf(
            Route(
                "SalePage",
                Regex(".*/salepage/index/(\\d+).*", RegexOption.IGNORE_CASE),
                "com.torlanix.product.ProductPageActivity",
                "salePageId",
            ) { putString("salePageKindDef", "Normal"); putBoolean("isShoppingCart", false) },
            Route(
                "VipMember",
                Regex(".*/v2/vipmember/?", RegexOption.IGNORE_CASE),
                "com.torlanix.brivanor.v3.BrivaNorActivity",
            ),
            Route(
                "SalePageList",
                Regex(".*/category/(\\d+).*", RegexOption.IGNORE_CASE),
                "com.torlanix.category.SalePageListActivity",
                "categoryId",
            ),
            Route(
                "PromotionDetail",
                Regex(".*/promotion/(\\d+).*", RegexOption.IGNORE_CASE),
                "com.torlanix.module.promotion.ui.v3.PromoteDetailActivity",
                "com.torlanix.promotedetail.promotionid",
            ),
            Route(
                "PromotionDetailInfo",
                Regex(".*/promotion/info/(\\d+).*", RegexOption.IGNORE_CASE),
                "com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity",
                "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId",
            ),
            Route(
                "LocationList",
                Regex(".*/v2/o2o/locationlist.*", RegexOption.IGNORE_CASE),
                "com.torlanix.pelsato.newlocation.O2OLocationListActivity",
            ),
            Route(
                "CustomerService",
                Regex(".*/v2/shop/customerservice.*", RegexOption.IGNORE_CASE),
                "app.shopinfo.customerservice.CustomerServiceActivity",
            ),
            Route(
                "ShoppingCart",
                Regex(".*/shoppingcart/index.*", RegexOption.IGNORE_CASE),
                "com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity",
            ),
            Route(
                "MyECoupon",
                Regex(".*/v2/ecoupon/myecoupon.*", RegexOption.IGNORE_CASE),
                "com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2",
            ),
            Route(
                "ECouponDetail",
                Regex(".*/v2/ecoupon/detail/(\\d+).*", RegexOption.IGNORE_CASE),
                "com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2",
                "couponId",
            ),
        )

        /** The application context given to [init]. */
        @Volatile
        @JvmStatic
        var appContext: Context? = null
            private set

        @JvmStatic
        val isInitialized: Boolean
            get() = appContext != null

        /** The shared router, created on first use. */
        @JvmStatic
        var instance: NyRouter? = null

        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext ?: context
        }

        @JvmStatic
        fun getRouteMeta(router: NyRouter, uri: String): RouteMeta = router.routeForLink(uri)
    }
}
