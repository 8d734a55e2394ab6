/*
 * Builds a route from the redirect activity's arguments: it copies any bundle into the route's
 * arguments and attaches LoginInterceptor handling, configured by InterceptorConfigurer for the
 * holder activity.
 */
package app.core

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs

import navargs.LazyRouteArgs
import routing.RouteInfoBuilder

class RouteArgsHandler(
    private val args: LazyRouteArgs<ContentRedirectActivityArgs>,
    private val activity: ContentFragmentHolderActivity
) : Function1<RouteInfoBuilder, Unit> {

    override fun invoke(builder: RouteInfoBuilder) {
        // A null bundle adds no arguments; the interceptor is attached either way.
        if (args.value.bundle != null) {
            val bundle = args.value.bundle
            builder.putArguments(bundle!!)
        }
        builder.withInterceptInfo(
            LoginInterceptor::class,
            InterceptorConfigurer(activity)
        )
    }

}
