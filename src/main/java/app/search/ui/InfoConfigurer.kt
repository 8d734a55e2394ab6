/*
 * Route info block that applies ActivityConfigurer to the route's activity.
 */
package app.search.ui

import route.RouteInfoBuilder

internal val InfoConfigurer: RouteInfoBuilder.() -> Unit = {
    activity(ActivityConfigurer)
}
