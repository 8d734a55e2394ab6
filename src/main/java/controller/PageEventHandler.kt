package controller

import app.jsbridge.JsiEventHandler
import app.jsbridge2.JsExecutor
import app.jsi.JsiMethod
import com.google.gson.JsonParser

/** A cart page message, [eventName] sent through [method]; it answers nothing. */
open class PageEventHandler(
    override val eventName: String? = null,
    override val method: JsiMethod? = null,
) : JsiEventHandler<String> {
    override fun parse(json: String): String = json

    override fun onEvent(payload: String?, requestCode: String?): String? = null

    override fun bindExecutor(executor: JsExecutor) {}

    /** The text field [name] of a message's [payload] (its data, as JSON), or null. */
    protected fun field(payload: String?, name: String): String? =
        payload?.let { runCatching { JsonParser.parseString(it).asJsonObject.get(name)?.asString }.getOrNull() }
}
