package com.torlanix.nineyirouter

import app.url.ApiUrls
import c3.ModuleRegistry
import android.content.Context
import android.os.Bundle
import determiner.TargetDeterminer
import router.RouteModule

/**
 * The app's router: a small table that maps the shop's web links, and the target types of push
 * messages, to the screens that open them. [init] must run once (at app start) before the shared
 * [instance] is used.
 */
class NyRouter(routes: List<Route>? = null) {

    /**
     * One row of the table: a target type (or a route name), the links it matches (none for a
     * route name), its screen and the extra its id goes to.
     */
    class Route(
        val target: String,
        val pattern: Regex?,
        val className: String,
        val argKey: String? = null,
        /** Arguments the screen always gets from this route. */
        val defaults: Bundle.() -> Unit = {},
    )

    private val routes: List<Route> = routes ?: APP_ROUTES

    /**
     * The route of a link; the pattern's first group, when present, is the screen's argument. A
     * link the table does not know goes to the URL determiners of the registered [modules].
     */
    fun routeForLink(link: String): RouteMeta {
        for (route in routes) {
            val match = route.pattern?.matchEntire(link) ?: continue
            return route.toMeta(link, match.groupValues.getOrNull(1))
        }
        val context = appContext ?: return RouteMeta.empty(link)
        for (determiner in modules.flatMap { it.getUrlDeterminers() }) {
            @Suppress("UNCHECKED_CAST")
            val found = (determiner as TargetDeterminer<String>).takeIf { it.targetClass == String::class }?.resolve(link, context)
            if (found != null) return found
        }
        return RouteMeta.empty(link)
    }

    /** The route that a message determiner of the registered [modules] gives [message], or null. */
    fun routeForMessage(message: Any): RouteMeta? {
        val context = appContext ?: return null
        return modules.flatMap { it.getMessageDeterminers() }.firstNotNullOfOrNull { it.resolve(message, context) }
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
                "SalePageList",
                Regex(".*/category/(\\d+).*", RegexOption.IGNORE_CASE),
                "com.torlanix.category.SalePageListActivity",
                "categoryId",
            ),
            Route(
                ROUTE_PREFIX + "PxSalePageListMainFragment",
                Regex(".*/px/salepagelist/(\\d+).*", RegexOption.IGNORE_CASE),
                "com.torlanix.px.salepagelist.PxSalePageListMainFragment",
                "com.torlanix.px.salepagelist.CategoryId",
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
            // The cart's checkout link: the pay-ready page opens the link.
            Route(
                "PayReady",
                Regex("(.*/v2/shoppingcart/checkout.*)", RegexOption.IGNORE_CASE),
                "com.torlanix.module.shoppingcart.ui.payready.PayReadyActivity",
                "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url",
            ),
            Route(
                "MyECoupon",
                Regex(".*/v2/ecoupon/myecoupon.*", RegexOption.IGNORE_CASE),
                ModuleRegistry.getCouponModule().getActivityName(),
            ) { putString("stopByScheme", "myecoupon") },
            Route(
                "ECouponDetail",
                Regex(".*/v2/ecoupon/detail/(\\d+).*", RegexOption.IGNORE_CASE),
                ModuleRegistry.getCouponModule().getActivityName(),
                "couponId",
            ),
            Route(ROUTE_PREFIX + "SearchPageActivity", Regex(".*/search", RegexOption.IGNORE_CASE), "com.torlanix.search.SearchPageActivity"),
            Route(ROUTE_PREFIX + "ScanResultActivity", null, "com.torlanix.scan.ScanResultActivity"),
            Route("PromotionGiftCatalog", null, "cyletix.PromotionGiftCatalogFragment"),
            Route("DebugMenu", Regex(".*/debugmenu", RegexOption.IGNORE_CASE), "app.debugmenu.DebugMenuActivity"),
            // The member's orders: the shop's order list page.
            Route(ROUTE_PREFIX + "MyTradesOrder", null, "com.torlanix.web.WebViewWithControlsFragment") {
                putString("com.torlanix.web.url", app.url.ApiUrls.getTradesOrderListUrl())
            },
            Route(ROUTE_PREFIX + "BrivaNorFragmentEntryV3", null, "com.torlanix.brivanor.v3.BrivaNorFragmentV3"),
            Route(ROUTE_PREFIX + "BrivaNorSettingActivity", null, "com.torlanix.brivanor.alvafen.BrivaNorSettingActivity"),
            Route(ROUTE_PREFIX + "RewardPointTabFragment", null, "com.torlanix.reward.RewardPointTabFragment"),
            // The member zone's web pages, in the app's web screen.
            Route(ROUTE_PREFIX + "QuestionInsert", null, "com.torlanix.web.WebViewWithControlsFragment"),
            Route(ROUTE_PREFIX + "PxWebWithControlFragment", null, "com.torlanix.web.WebViewWithControlsFragment"),
            Route(ROUTE_PREFIX + "MyLocationBooksFragment", null, "com.torlanix.web.WebViewWithControlsFragment") { putString(WEB_URL, ApiUrls.getLocationBooksUrl()) },
            Route(ROUTE_PREFIX + "RegularOrderFragment", null, "com.torlanix.web.WebViewWithControlsFragment") { putString(WEB_URL, ApiUrls.getRegularOrderUrl()) },
            Route(ROUTE_PREFIX + "ShoppingGuideFragment", null, "com.torlanix.web.WebViewWithControlsFragment") { putString(WEB_URL, ApiUrls.getShopQAUrl()) },
            // Pages whose route arguments carry their link ("extraUrl", "url"), and the invite and stamp-point pages.
            Route(ROUTE_PREFIX + "MyInvoiceDetailFragment", null, WEB_SCREEN),
            Route(ROUTE_PREFIX + "BindingFavoriteLocationFragment", null, WEB_SCREEN),
            Route(ROUTE_PREFIX + "FeverSocialWebFragment", null, WEB_SCREEN),
            Route(ROUTE_PREFIX + "CouponWebPageFragment", null, WEB_SCREEN),
            Route(ROUTE_PREFIX + "InviteCodeFragment", null, WEB_SCREEN) { putString(WEB_URL, "https://${ApiUrls.config.baseUrl}/MyAccount/InvitingFriends") },
            Route(ROUTE_PREFIX + "StampPointPageWebFragment", null, WEB_SCREEN) { putString(WEB_URL, ApiUrls.getStampPointRelayUrl()) },
            // A coupon's detail: the coupon module's screen with its "couponId".
            Route(ROUTE_PREFIX + "CouponDetailFragment", null, ModuleRegistry.getCouponModule().getActivityName()),
            Route(ROUTE_PREFIX + "GiftCouponDetailFragment", null, ModuleRegistry.getCouponModule().getActivityName()),
            Route(ROUTE_PREFIX + "InfoModuleDetailFragment", null, "com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2"),
        )

        /** The prefix of the route names that screens are known by. */
        const val ROUTE_PREFIX = "com.torlanix.base.router.args."
        private const val WEB_URL = "com.torlanix.web.url"
        private const val WEB_SCREEN = "com.torlanix.web.WebViewWithControlsFragment"

        /** The route modules whose determiners open what the table does not know (registered at app start). */
        @JvmStatic
        val modules: MutableList<RouteModule> = mutableListOf()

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

        /** The route of the route name [name] (a screen's args class name) in [router]'s table. */
        @JvmStatic
        fun buildRoute(router: NyRouter, name: String): RouteMeta = router.routeForTarget(name, null)

        @JvmStatic
        fun findRoute(router: NyRouter, link: String): RouteMeta = router.routeForLink(link)
    }
}
