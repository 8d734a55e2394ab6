/*
 * Serializes any object to a Gson tree and sends it to the page as a JsiResultScript. Nothing is
 * sent when requestCode or executor is null.
 */
package app.jsbridge

import app.jsbridge2.JsExecutor
import com.google.gson.Gson
import com.google.gson.JsonObject

class ResultSender<R : Any>(
    private val executor: JsExecutor?,
    private val requestCode: String?
) {
    fun send(src: R) {
        val payload = Gson().toJsonTree(src) ?: JsonObject()
        requestCode?.let { code ->
            executor?.dispatch(JsiResultScript(code, payload))
        }
    }
}
