package com.torlanix.base.router

import routing.RouteInfoBuilder

/** Opens the route's screen above the main screen, so going back leads there. */
fun RouteInfoBuilder.startWithMain() {
    meta.startWithMain = true
}
