package com.google.android.exoplayer2.video

import app.jsbridge2.JsScript
import app.jsbridge2.OnResultFunction
import vh.ScriptWebView

/** Runs [task]'s script in [webView] (on its thread, as the executor posts it) and hands the result to the task. */
class EvaluateScriptRunnable(private val webView: ScriptWebView, private val task: JsScript) : Runnable {
    override fun run() {
        val onResult = OnResultFunction(task)
        webView.evaluateJavascript(task.script) { onResult(it.orEmpty()) }
    }
}
