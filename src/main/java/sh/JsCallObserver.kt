package sh

import android.util.Log
import app.jsi.JsiMethod

/** Watches a web page's bridge traffic (the page's calls and the scripts sent back to it) and logs it. */
class JsCallObserver {
    /** Where the executor hands each script it sends to the page. */
    val dispatcher: JsCallObserver
        get() = this

    fun onCall(method: JsiMethod, message: String?) {
        Log.d(TAG, "$method: $message")
    }

    fun dispatch(event: JsCallEvent) {
        Log.d(TAG, event.toString())
    }

    private companion object {
        const val TAG = "JsCallObserver"
    }
}
