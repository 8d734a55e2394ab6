package listupdate

import android.os.Handler
import android.os.Looper

/** Runs list updates on the main thread, after the pending layout pass. */
class DiffUpdateDispatcher {
    internal val handler = Handler(Looper.getMainLooper())
}

/** Dispatches [update] (e.g. a DiffUtil result) through this dispatcher. */
fun DiffUpdateDispatcher.dispatch(update: () -> Unit) {
    handler.post(update)
}
