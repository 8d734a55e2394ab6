package controller

import app.jsbridge.JsiEventHandler
import app.jsbridge2.JsExecutor
import app.jsi.JsiMethod

/** A cart page message, [eventName] sent through [method]; it answers nothing. */
open class PageEventHandler(
    override val eventName: String? = null,
    override val method: JsiMethod? = null,
) : JsiEventHandler<String> {
    override fun parse(json: String): String = json

    override fun onEvent(payload: String?, requestCode: String?): String? = null

    override fun bindExecutor(executor: JsExecutor) {}
}
