package qs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the favourites, SKU and recommendation code run on. */
object AppDispatchers {
    /** The I/O dispatcher. */
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO

    /** The default (CPU) dispatcher, which request timeouts wait on. */
    @JvmField
    val default: CoroutineDispatcher = Dispatchers.Default
}
