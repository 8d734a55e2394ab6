package com.torlanix.base.router.args

import navargs.NavArgs

/** Opens the screen known by the route name [routeName] (e.g. "…args.MyTradesOrder") with [args]. */
data class WebActivityArgs(val routeName: String, val args: NavArgs? = null)
