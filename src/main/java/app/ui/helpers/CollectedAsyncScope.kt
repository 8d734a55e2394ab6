package app.ui.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Starts a group of tasks in [scope] and keeps their [deferreds]. Each task's outcome is wrapped
 * in a Result, so awaiting the group never throws; the block of [add] may also add items to the
 * shared [items] list. Unless [supervised], a failed task is passed to [onError] as well.
 */
class CollectedAsyncScope(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val supervised: Boolean,
    private val scope: CoroutineScope,
    private val onError: ((Throwable) -> Unit)?,
) {
    /** Items the tasks collected. */
    val items: MutableList<Any?> = java.util.Collections.synchronizedList(mutableListOf())

    /** The started tasks, in the order they were added. */
    val deferreds: MutableList<Deferred<Result<Any?>>> = mutableListOf()

    /** Starts [block] with [items] as its receiver; [getName] names the task in logs. */
    fun add(getName: () -> String, block: suspend MutableList<Any?>.() -> Any?) {
        start(getName, context) { items.block() }
    }

    /** Starts [task] in this group. */
    fun add(task: suspend (CoroutineScope) -> Unit) {
        start({ task.javaClass.simpleName }, context) { coroutineScope -> task(coroutineScope) }
    }

    /** Starts [block] in this group. */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        start({ "launch" }, context) { coroutineScope -> coroutineScope.block() }
    }

    /** Starts [block] in this group with [extra] added to the group's context. */
    fun launch(extra: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        start({ "launch" }, context + extra) { coroutineScope -> coroutineScope.block() }
    }

    private fun start(
        getName: () -> String,
        taskContext: CoroutineContext,
        block: suspend (CoroutineScope) -> Any?,
    ) {
        deferreds += scope.async(taskContext, start) {
            val result = runCatching { block(this) }
            result.exceptionOrNull()?.let { e ->
                if (e is CancellationException) throw e
                android.util.Log.w("CollectedAsyncScope", "${getName()} failed", e)
                if (!supervised) onError?.invoke(e)
            }
            result
        }
    }
}
