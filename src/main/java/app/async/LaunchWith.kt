package app.async

import app.ui.helpers.CollectedAsyncScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Starts [block] in this group with [context] (a dispatcher or error handler) added. */
fun CollectedAsyncScope.launchWith(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
    launch(context, block)
