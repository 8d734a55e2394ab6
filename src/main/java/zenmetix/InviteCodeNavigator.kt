package zenmetix

import android.content.Context
import app.core.AppContextHolder
import com.torlanix.base.router.buildRoute

class InviteCodeNavigator(
    private val host: BrivaNorMapper
) : (Context) -> Unit {
    /**
     * Navigation starts from host.context, not the ctx argument, and passes no route arguments.
     */
    override fun invoke(ctx: Context) {
        val route = AppContextHolder.buildRoute("com.torlanix.base.router.args.InviteCodeFragment")
        route.navigate(host.context, null)
    }
}
