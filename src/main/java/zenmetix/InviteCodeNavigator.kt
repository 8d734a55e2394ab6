/*
 * Opens the invite code screen by route name with empty arguments, using the host's context rather
 * than the one passed in.
 */
package zenmetix

import android.content.Context
import android.os.Bundle
import router.RouteBuilder2

class InviteCodeNavigator(
    private val host: BrivaNorMapper
) : (Context) -> Unit {
    override fun invoke(ctx: Context) {
        val route = RouteBuilder2.create("com.torlanix.base.router.args.InviteCodeFragment", Bundle())
        route.navigate(host.context, null)
    }
}
