package checkout

import android.app.Activity
import app.request.RequestListener
import cartactions.CheckoutProvider
import cartactions.CheckoutRedirector
import cartactions.PaymentRedirector
import controller.PageEventHandler
import webview.WebResourceFilter

/**
 * The cart's checkout: its page message ([interceptor]), link rule ([urlOverrider]), request
 * [listener] and back-press interceptor ([apayInterceptor]), none of which takes anything over yet.
 */
class CheckoutInterceptor(
    val activity: Activity,
    val checkout: CheckoutProvider,
    val checkoutRedirector: CheckoutRedirector,
    val paymentRedirector: PaymentRedirector,
) {
    val interceptor = PageEventHandler()
    val urlOverrider = WebResourceFilter { _, _ -> false }
    val listener = RequestListener { }
    val apayInterceptor: () -> Boolean = { false }
}
