package app.member.session

import routeinfo.RouteInfoBuilder

/** Route info builder that applies [ClearTopFlagLambda] to the activity flags. */
internal object ClearTopRouteLambda : Function1<RouteInfoBuilder, Unit> {
    override fun invoke(routeInfo: RouteInfoBuilder) {
        // Applied to the main route before the login route is appended.
        routeInfo.activity(ClearTopFlagLambda)
    }
}
