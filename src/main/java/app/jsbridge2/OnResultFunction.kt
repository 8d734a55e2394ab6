/*
 * Adapts a JsScript's onResult into a (String) -> Any? function that reports itself as a reference
 * to that method.
 */
package app.jsbridge2

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The JS execution result callback.
 */
internal class OnResultFunction(jsScript: JsScript) :
    FunctionReferenceImpl(1, jsScript, JsScript::class.java, "onResult", "onResult(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {
    /**
     * The receiver is the JsScript passed to the constructor.
     */
    override fun invoke(p1: String) {
        (this.receiver as JsScript).onResult(p1)
    }
}
