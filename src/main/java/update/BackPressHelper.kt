package update

import androidx.activity.ComponentActivity
import backpress.BackPressCallback

/**
 * Hands a screen's back presses to a handler, through the screen's back-press dispatcher, for as
 * long as the screen lives.
 */
object BackPressHelper {

    /**
     * Every back press on [activity] calls [handler] with the registered callback, which the
     * handler uses to pass the press on ([BackPressCallback.dispatchBackPress]).
     */
    @JvmStatic
    fun register(activity: ComponentActivity, handler: (BackPressCallback) -> Any?): BackPressCallback {
        val dispatcher = activity.onBackPressedDispatcher
        val callback = BackPressCallback(true, dispatcher) { handler(it) }
        dispatcher.addCallback(activity, callback)
        return callback
    }
}
