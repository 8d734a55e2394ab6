package app.jsbridge2

/**
 * A Simple script to execute JS event callback method.
 */
class JsEventTask(
    private val methodName: String,
    private val payload: JsTaskPayload
) : JsScript {
    /**
     * Built anew on every read; the generated script is not cached.
     */
    override val script: String
        get() = buildScript(methodName, payload)

    override fun onResult(result: String) {

    }


}
