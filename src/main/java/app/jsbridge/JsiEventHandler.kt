/*
 * Handler contract for bridge events. dispatchRaw sends null or blank JSON straight to onEvent
 * with a null payload, skipping parse. Otherwise it passes on parse's result, which may itself be
 * null.
 */
package app.jsbridge

import app.jsi.JsiMethod
import app.jsbridge2.JsExecutor

interface JsiEventHandler<T> {
    val eventName: String?
    val method: JsiMethod?

    fun parse(json: String): T?

    fun onEvent(payload: T?, requestCode: String?): String?

    fun bindExecutor(executor: JsExecutor)

    fun dispatchRaw(json: String?, requestCode: String?): String? {
        return if (json.isNullOrBlank()) {
            onEvent(null, requestCode)
        } else {
            onEvent(parse(json), requestCode)
        }
    }
}
