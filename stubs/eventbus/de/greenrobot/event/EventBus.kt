// Stand-in for greenrobot EventBus 2.x (de.greenrobot.event.EventBus; only 3.x, in another package, is served); only the called members.
package de.greenrobot.event

import android.os.Handler
import android.os.Looper
import java.lang.reflect.Method

/**
 * A small publish/subscribe bus in the EventBus 2 style: a registered subscriber receives each
 * posted event in its public one-argument methods named `onEvent` (on the posting thread) or
 * `onEventMainThread` (on the main thread) whose parameter type accepts the event.
 */
class EventBus {

    private val subscribers = LinkedHashMap<Any, List<Method>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Synchronized
    fun register(subscriber: Any) {
        subscribers[subscriber] = subscriber.javaClass.methods.filter {
            (it.name == ON_EVENT || it.name == ON_EVENT_MAIN_THREAD) && it.parameterTypes.size == 1
        }
    }

    /** As [register]; no sticky events are kept, so none is delivered at once. */
    fun registerSticky(subscriber: Any) {
        register(subscriber)
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        val targets = synchronized(this) { subscribers.entries.map { it.key to it.value } }
        for ((subscriber, methods) in targets) {
            for (method in methods) {
                if (!method.parameterTypes[0].isInstance(event)) continue
                if (method.name == ON_EVENT_MAIN_THREAD && Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post { method.invoke(subscriber, event) }
                } else {
                    method.invoke(subscriber, event)
                }
            }
        }
    }

    companion object {
        private const val ON_EVENT = "onEvent"
        private const val ON_EVENT_MAIN_THREAD = "onEventMainThread"
        private val defaultInstance = EventBus()

        @JvmStatic
        fun getDefault(): EventBus = defaultInstance
    }
}
