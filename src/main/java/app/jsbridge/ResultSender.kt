package app.jsbridge

import app.script.JsExecutor
import com.google.gson.Gson
import com.google.gson.JsonObject

class ResultSender<R : Any>(
    private val executor: JsExecutor?,
    private val requestCode: String?
) {
    fun send(src: R) {
        val payload = Gson().toJsonTree(src) ?: JsonObject()
        requestCode?.let { code ->
            executor?.execute(JsiResultScript(code, payload))
        }
    }
}
