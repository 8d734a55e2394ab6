package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's coroutines run on. */
object AppDispatchers {
    /** For network and disk work. */
    @JvmStatic
    val background: CoroutineDispatcher
        get() = Dispatchers.IO

    /** Same as [background]; the name the older code uses. */
    @JvmStatic
    val io: CoroutineDispatcher
        get() = Dispatchers.IO
}
