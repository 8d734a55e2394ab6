package qs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the favourites flows run on. */
object s0_2 {
    /** The I/O dispatcher. */
    @JvmField
    val b_4: CoroutineDispatcher = Dispatchers.IO
}
