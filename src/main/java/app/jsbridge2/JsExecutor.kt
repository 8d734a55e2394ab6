package app.jsbridge2

import java.lang.ref.WeakReference
import sh.JsCallObserver
import vh.ScriptWebView

class JsExecutor(val bridge: JsCallObserver?) {

    var webView: WeakReference<ScriptWebView>? = null

    /**
     * Dispatcher to dispatch execute js task
     */
    fun dispatch(jsTask: JsScript) {

        // Send the script to the bridge's dispatcher
        this.bridge?.dispatcher?.dispatch(sh.JsCallEvent.ScriptEvent(jsTask.script))

        // The view is held weakly; if it was never set or has been collected, only the bridge
        // receives the script.
        this.webView?.get()?.run {
            post(
                com.google.android.exoplayer2.video.EvaluateScriptRunnable(this, jsTask)
            )
        }
    }


}
