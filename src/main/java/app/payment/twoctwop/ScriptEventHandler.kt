/*
 * Handles payment redirect events from the page. It marks the processor as having received a
 * result, then loads the payload's target URL on the processor's scope. Binding an executor does
 * nothing, and onEvent always returns null.
 */
package app.payment.twoctwop

import app.jsbridge.JsiEventBinding
import app.jsbridge.JsiEventHandler
import app.jsi.JsiMethod
import app.payload.PaymentRedirectPayload
import app.jsbridge2.JsExecutor
import com.google.gson.Gson
import kotlinx.coroutines.launch

class ScriptEventHandler(
    binding: JsiEventBinding?,
    private val processor: TwoCTwoPProcessor,
    private val loadUrl: (String) -> Unit
) : JsiEventHandler<PaymentRedirectPayload> {

    /**
     * A null binding leaves method null, so neither JsiBridge.dispatch nor onJsiResult ever
     * selects this handler.
     */
    override val eventName: String? = binding?.eventName
    override val method: JsiMethod? = binding?.method

    override fun bindExecutor(executor: JsExecutor) {
    }

    override fun parse(json: String): PaymentRedirectPayload? = Gson().fromJson(
        json, PaymentRedirectPayload::class.java
    )

    override fun onEvent(payload: PaymentRedirectPayload?, requestCode: String?): String? {
        // Set before the null checks, so even an event with no payload or no target turns on the
        // processor's alipayhk interception.
        processor.resultReceived = true
        payload?.target?.let { url ->
            processor.scope.launch {
                loadUrl(url)
            }
        }
        return null
    }
}
