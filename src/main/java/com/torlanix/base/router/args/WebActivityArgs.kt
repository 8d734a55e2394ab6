package com.torlanix.base.router.args

import navargs.NavArgs

/** Opens the screen known by the route name [routeName] (e.g. "…args.MyTradesOrder") with [args]. */
data class WebActivityArgs(val routeName: String, val args: NavArgs? = null) {
    /** Opens [routeName] with the ready-made arguments [bundle]. */
    constructor(routeName: String, bundle: android.os.Bundle) : this(routeName, object : NavArgs {
        override fun toBundle() = bundle
    })
}
