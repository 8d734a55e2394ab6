/*
 * Holds the shared state of a twoctwop payment flow: a main-dispatcher scope, a flag that the
 * redirect handler sets, that handler configured from PaymentRedirectPayload's annotations, and a
 * request filter. The filter returns false for every request until the handler has seen an event.
 * After that it opens alipayhk URLs through an ACTION_VIEW intent in a new task.
 */
package app.payment.twoctwop

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import app.jsbridge.JsiEventBinding
import app.login.checksum.createScope
import app.payload.PaymentRedirectPayload
import kotlinx.coroutines.Dispatchers
import navigation.AppContextHolder
import util.StoreListView
import webview.WebResourceFilters

class TwoCTwoPProcessor(
    val context: Context, loadUrl: (String) -> Unit
) {
    val scope = createScope(Dispatchers.Main)
    /**
     * Written by ScriptEventHandler.onEvent and read by urlOverrider. While it is false, every
     * request gets false from the filter.
     */
    var resultReceived = false

    // The first JsiEventBinding annotation found on the payload class configures the handler
    val jsiHandler = ScriptEventHandler(
        StoreListView.annotationsOf(PaymentRedirectPayload::class.java).asSequence()
            .firstOrNull { it is JsiEventBinding } as? JsiEventBinding,
        this,
        loadUrl
    )

    val urlOverrider = WebResourceFilters.fromLambda { request: WebResourceRequest? ->
        if (!resultReceived) return@fromLambda false
        val urlStr = request?.url?.toString().orEmpty()
        // The match ignores case and can fall anywhere in the URL, so an alipayhk link nested
        // inside a query string also qualifies.
        if (urlStr.contains("alipayhk://", ignoreCase = true)) {
            AppContextHolder.openUrl(
                url = urlStr,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).start(context, null)
            return@fromLambda true
        }

        false
    }
}
