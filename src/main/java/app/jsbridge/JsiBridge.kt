package app.jsbridge

import android.webkit.JavascriptInterface
import app.jsi.JsiMethod
import app.login.checksum.toJsonString
import app.observer.JsCallObserver
import app.script.JsExecutor
import com.google.gson.Gson

open class JsiBridge(
    private val executor: JsExecutor,
    private val observer: JsCallObserver?
) {
    private val platform: String = "android"
    private val handlers: MutableList<JsiEventHandler<*>> = mutableListOf()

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
        handlers.forEach { handler ->
            (handler).bindExecutor(executor)
            if (handler.method == targetMethod && handler.eventName == payload.eventType) {
                val data = payload.data
                handler.dispatchRaw(data?.toJsonString(), payload.requestCode)
            }
        }
    }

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
        handlers.filter { it.method == JsiMethod.OnJsiResult }
            .forEach { handler ->
                val data = result.data
                handler.dispatchRaw(data?.toJsonString(), result.requestCode)
            }
    }

}
