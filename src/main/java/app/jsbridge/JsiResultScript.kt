package app.jsbridge

import app.script.JsScript
import app.script.JsScriptBuilder
import com.google.gson.JsonElement

class JsiResultScript(
    private val requestCode: String,
    private val result: JsonElement
) : JsScript {
    override fun onError(error: String?) {
    }
    override fun getScript(): String {
        return JsScriptBuilder.build("onJsiResult", OnJsiPayload(requestCode, result))
    }
}
