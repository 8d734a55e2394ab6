package routes

import com.torlanix.base.router.args.MainActivityArgs
import router.AppRouter

/** The route to the main screen. */
fun AppRouter.buildRoute(args: MainActivityArgs): AppRouter.Route =
    AppRouter.Route("com.torlanix.MainActivity", args.toBundle())
