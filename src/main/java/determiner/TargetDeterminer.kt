package determiner

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * Decides whether the router opens a target (a link) of type [targetClass], and the route it
 * opens. A determiner either tells [isMatch] and [toRouteMeta], or answers [accepts] and
 * [resolve] itself.
 */
abstract class TargetDeterminer<T> {
    abstract val targetClass: KClass<*>

    open fun isMatch(target: T): Boolean = false

    open fun toRouteMeta(target: T, context: Context): RouteMeta? = null

    open fun accepts(target: T): Boolean = isMatch(target)

    /** The route of [target], or null when this determiner does not open it. */
    open fun resolve(target: T, context: Context): RouteMeta? =
        if (accepts(target)) toRouteMeta(target, context) else null
}
