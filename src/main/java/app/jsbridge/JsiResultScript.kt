/*
 * Builds the onJsiResult call that hands requestCode and result back to the page through
 * buildScript. The value the script returns is ignored.
 */
package app.jsbridge

import app.jsbridge2.JsScript
import app.jsbridge2.buildScript
import com.google.gson.JsonElement

class JsiResultScript(
    private val requestCode: String,
    private val result: JsonElement
) : JsScript {
    override fun onResult(result: String) {
    }
    override val script: String
        get() = buildScript("onJsiResult", OnJsiPayload(requestCode, result))
}
