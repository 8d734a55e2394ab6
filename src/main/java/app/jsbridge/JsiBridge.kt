/*
 * Routes messages from page JavaScript to the registered JsiEventHandler instances kept in the
 * shared receivers list. Each exposed call first notifies the optional observer, then parses its
 * JSON string with Gson. It passes the payload's data, converted with toJson, and its requestCode
 * to the matching handlers through dispatchRaw. Handler return values are discarded.
 */
package app.jsbridge

import android.webkit.JavascriptInterface
import app.jsi.JsiMethod
import app.jsbridge2.JsExecutor
import app.login.checksum.toJson
import sh.JsCallObserver
import com.google.gson.Gson

open class JsiBridge(
    private val executor: JsExecutor,
    private val observer: JsCallObserver?
) {
    private val platform: String = "android"
    val receivers: MutableList<JsiEventHandler<*>> = mutableListOf()

    /**
     * Null or blank input, and JSON that Gson reads as null, both yield an empty eventType, which
     * only handlers whose eventName is an empty string can match. Malformed JSON makes Gson throw
     * out of this method.
     */
    fun parsePayload(message: String?): JsiEventPayload {
        if (message.isNullOrBlank()) {
            return JsiEventPayload(eventType = "", data = null)
        }
        return Gson().fromJson(message, JsiEventPayload::class.java)
            ?: JsiEventPayload(eventType = "", data = null)
    }


    fun dispatch(targetMethod: JsiMethod, message: String?) {
        observer?.onCall(targetMethod, message)
        val payload = parsePayload(message)
        // Every handler gets the executor bound on each call, before the match test, whether or
        // not it matches.
        receivers.forEach { handler ->
            (handler).bindExecutor(executor)
            // Both method and eventName must be equal, and a handler with a null method never
            // matches. Example: eventType "add_cart" on Tracking reaches only a Tracking handler
            // whose eventName is "add_cart".
            if (handler.method == targetMethod && handler.eventName == payload.eventType) {
                val data = payload.data
                handler.dispatchRaw(data?.toJson(), payload.requestCode)
            }
        }
    }

    /** The page's tracking messages ({eventType, data, requestCode}), as the web cart and checkout send them. */
    @JavascriptInterface
    fun sendTracking(message: String?) = dispatch(JsiMethod.Tracking, message)

    @JavascriptInterface
    fun onJsiResult(payload: String) {
        observer?.onCall(JsiMethod.OnJsiResult, payload)
        val result = if (payload.isNotBlank()) {
            Gson().fromJson(
                payload, OnJsiResultPayload::class.java
            ) ?: OnJsiResultPayload()
        } else {
            OnJsiResultPayload()
        }
        // Unlike dispatch, this binds no executor and ignores eventName, so every OnJsiResult
        // handler receives the result.
        receivers.filter { it.method == JsiMethod.OnJsiResult }
            .forEach { handler ->
                val data = result.data
                handler.dispatchRaw(data?.toJson(), result.requestCode)
            }
    }

}
