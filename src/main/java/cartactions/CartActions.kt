package cartactions

import android.app.Activity
import app.jsbridge.JsiEventBinding
import controller.PageEventHandler
import controller.WebViewController

/** Loads a URL in the cart's web view ([controller]). */
open class UrlLoader(private val controller: WebViewController) : (String) -> Unit {
    override fun invoke(url: String) = controller.loadUrl(url)
}

/** Loads the payment page in the cart. */
class PaymentProvider(controller: WebViewController) : UrlLoader(controller)

/** Loads the order's page in the cart. */
class OrderProvider(controller: WebViewController) : UrlLoader(controller)

/** Clears the page history of the cart's web view ([controller]). */
open class HistoryClearer(private val controller: WebViewController) : () -> Unit {
    override fun invoke() {
        controller.webView?.clearHistory()
    }
}

/** Clears the cart's history once a card payment has returned. */
class CardProvider(controller: WebViewController) : HistoryClearer(controller)

/** On a back press, goes back in the cart page's history ([controller]). */
class WebInterceptor(private val controller: WebViewController) : () -> Boolean {
    override fun invoke(): Boolean = controller.goBack()
}

/** The cart's checkout, for its checkout interceptor. */
class CheckoutProvider(val controller: WebViewController)

/** Sends the cart on to its checkout. */
class CheckoutRedirector(val controller: WebViewController)

/** Sends the cart on to its payment. */
class PaymentRedirector(val controller: WebViewController)

/** The cart's shop, for its shop page handler. */
class ShopProvider(val controller: WebViewController)

/** The cart's shop page, for its shop page handler. */
class ShopPageProvider(val controller: WebViewController)

/** The payment page's message, named by [binding]. */
class PaymentAnnotationInterceptor(binding: JsiEventBinding?, val activity: Activity) :
    PageEventHandler(binding?.eventName, binding?.method)

/** The checkout page's message, named by [binding]. */
class CheckoutAnnotationInterceptor(binding: JsiEventBinding?, val activity: Activity) :
    PageEventHandler(binding?.eventName, binding?.method)
