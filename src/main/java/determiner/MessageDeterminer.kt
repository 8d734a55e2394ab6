package determiner

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/** Decides whether the router opens a push message of type [messageClass], and the route it opens. */
abstract class MessageDeterminer<T : Any> {
    abstract fun isMatch(target: T): Boolean

    abstract fun toRouteMeta(target: T, context: Context): RouteMeta

    abstract fun messageClass(): KClass<T>

    /** The route of [message], or null when it is not of this determiner's kind. */
    fun resolve(message: Any, context: Context): RouteMeta? {
        @Suppress("UNCHECKED_CAST")
        val target = message.takeIf { messageClass().isInstance(it) } as T? ?: return null
        return if (isMatch(target)) toRouteMeta(target, context) else null
    }
}
