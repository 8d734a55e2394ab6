package qs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the favourites flows run on. */
object s0_2 {
    /** The I/O dispatcher. */
    @JvmField
    val b_4: CoroutineDispatcher = Dispatchers.IO

    /** The default (CPU) dispatcher, which request timeouts wait on. */
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
