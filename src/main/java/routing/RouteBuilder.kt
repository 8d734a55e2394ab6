package routing

import app.config.AppConfig
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import navigation.NavRouteBuilder

/** Builds the routes of the member pages that the link determiners open. */
object RouteBuilder {

    /** The member card manager, showing the card [args] names. */
    @JvmStatic
    fun routeMemberCard(appScopeContext: Any?, args: MemberCardManagerActivityArgs): RouteMeta =
        NavRouteBuilder.route(NyRouter.ROUTE_PREFIX + "MemberCardManagerActivity", args.toBundle())

    /** The main screen. */
    @JvmStatic
    fun toMainActivity(appScopeContext: Any?, args: MainActivityArgs): RouteMeta =
        RouteMeta(NyRouter.ROUTE_PREFIX + "MainActivity", "com.torlanix.MainActivity", args.toBundle())

    /** The member's loyalty (reward) points, on their first tab. */
    @JvmStatic
    fun routeLoyaltyPoint(appScopeContext: Any?): RouteMeta =
        NavRouteBuilder.route(
            NyRouter.ROUTE_PREFIX + "RewardPointTabFragment",
            RewardPointTabFragmentArgs(AppConfig.AppSettings.getShopId(), 0).toBundle(),
        )

    /** The screen [args] names, with its arguments (see app.router.RouteBuilder). */
    @JvmStatic
    fun routeTo(appScopeContext: Any?, args: com.torlanix.base.router.args.WebActivityArgs): RouteMeta =
        app.router.RouteBuilder.build(appScopeContext, args)

    /** The web page screen [args] names, with its arguments. */
    @JvmStatic
    fun routeWeb(appScopeContext: Any?, args: com.torlanix.base.router.args.WebActivityArgs): RouteMeta =
        app.router.RouteBuilder.build(appScopeContext, args)

    /** The content screen (activity or fragment) [args] names, with its extras. */
    @JvmStatic
    fun routeContent(appScopeContext: Any?, args: com.torlanix.base.router.args.ContentRedirectActivityArgs): RouteMeta =
        RouteMeta(args.activityClassName, args.activityClassName, args.extraBundle)

    /** The web-view shopping cart at [arg]'s URL. */
    @JvmStatic
    fun buildRoute(appScopeContext: Any?, arg: com.torlanix.base.router.args.ShoppingCartV2Arg): RouteMeta =
        lh.Routes.shoppingCartV2(arg)

    /** The web page screen that [args] names, found in the router's table. */
    @JvmStatic
    fun webActivityRoute(appScopeContext: Any?, args: WebActivityArgs): RouteMeta =
        (NyRouter.instance ?: NyRouter()).routeForTarget(args.routeName, null)
}
