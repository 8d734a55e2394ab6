package routeconfig

/** The route set-up every screen route gets last: its activity starts as a new top of the stack. */
class DefaultRouteConfig private constructor() : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) = builder.activity { addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP) }

    companion object {
        @JvmField
        val INSTANCE = DefaultRouteConfig()
    }
}
