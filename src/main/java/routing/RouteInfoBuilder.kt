package routing

import activityconfig.ActivityIntentBuilder
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import interceptor.InterceptInfo
import interceptor.InterceptInfoScope
import kotlin.reflect.KClass

/** Sets up a route before it opens (RouteMeta.withInfo): its arguments and its activity's start. */
class RouteInfoBuilder(val meta: RouteMeta) {
    fun putArguments(bundle: Bundle) {
        meta.arguments.putAll(bundle)
    }

    /** Adds an interceptor of [type] to the route, with what the route does when it stops ([config]). */
    fun withInterceptInfo(type: KClass<out RouteMeta.Interceptor>, config: (InterceptInfoScope) -> Unit) {
        meta.addInterceptor(type.java.getDeclaredConstructor().newInstance(), InterceptInfo().also { config(InterceptInfoScope(it)) })
    }

    fun activity(block: ActivityIntentBuilder.() -> Unit) {
        ActivityIntentBuilder(meta).block()
    }
}
