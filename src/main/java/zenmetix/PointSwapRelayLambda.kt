/*
 * Navigation action that opens the PointSwapRelayWebView route with an empty Bundle, navigating
 * with routeTarget's context and not the context passed to invoke.
 */
package zenmetix

import android.content.Context
import android.os.Bundle
import router.RouteBuilder2

// 點數轉贈
internal class PointSwapRelayLambda(private val routeTarget: BrivaNorMapper) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        RouteBuilder2.create("com.torlanix.base.router.args.PointSwapRelayWebView", Bundle())
            .navigate(routeTarget.context, null)
    }
}
