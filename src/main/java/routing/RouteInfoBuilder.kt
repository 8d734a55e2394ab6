package routing

import activityconfig.ActivityIntentBuilder
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta

/** Sets up a route before it opens (RouteMeta.withInfo): its arguments and its activity's start. */
class RouteInfoBuilder(val meta: RouteMeta) {
    fun putArguments(bundle: Bundle) {
        meta.arguments.putAll(bundle)
    }

    fun activity(block: ActivityIntentBuilder.() -> Unit) {
        ActivityIntentBuilder(meta).block()
    }
}
