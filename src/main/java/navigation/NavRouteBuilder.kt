package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/**
 * Builds the route of a member page by its route name ([navPath], e.g.
 * "com.torlanix.base.router.args.InviteCodeFragment") with [bundle] added to its arguments. The
 * router's table gives the screen and the arguments it always gets; a name it does not know yet gives
 * a route with no screen, which opens nothing. A guest logs in first: a fragment's content holder sees
 * to it (the route's [ContentRedirectActivityArgs], RouteArgsHandler), an activity's route through
 * [LoginInterceptor].
 */
object NavRouteBuilder {
    @JvmStatic
    fun route(navPath: String, bundle: Bundle? = null, appScopeContext: Any? = null): RouteMeta {
        val meta = (NyRouter.instance ?: NyRouter()).routeForTarget(navPath, null)
        return RouteMeta(navPath, meta.className, ContentRedirectActivityArgs(navPath, meta.bundle?.apply { bundle?.let(::putAll) } ?: bundle).toBundle()).apply {
            val type = runCatching { Class.forName(meta.className!!) }.getOrNull()
            if (type != null && !Fragment::class.java.isAssignableFrom(type)) addInterceptor(LoginInterceptor())
        }
    }
}
