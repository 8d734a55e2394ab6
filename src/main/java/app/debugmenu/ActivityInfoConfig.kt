/*
 * Route info setup that makes the activity intent get ClearTopFlagSetter applied.
 */
package app.debugmenu

import routeconfig.RouteInfoBuilder

object ActivityInfoConfig : (RouteInfoBuilder) -> Unit {
    override fun invoke(input: RouteInfoBuilder) {
        input.activity(ClearTopFlagSetter)
    }
}
