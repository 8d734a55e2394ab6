package app.member.session

import routeinfo.RouteInfoBuilder

/** Route info builder that applies [NewTaskClearTaskLambda] to the activity flags. */
internal object ClearTaskRouteLambda : Function1<RouteInfoBuilder, Unit> {
    override fun invoke(routeInfo: RouteInfoBuilder) {
        // The route's activity gets NEW_TASK | CLEAR_TASK, discarding the back stack.
        routeInfo.activity(NewTaskClearTaskLambda)
    }
}
