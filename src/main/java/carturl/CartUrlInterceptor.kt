package carturl

import android.app.Activity
import app.jsi.JsiMethod
import controller.PageEventHandler
import webview.WebResourceFilter

/**
 * The cart page's own URL: its "CartUrl" message ([interceptor], {"url": …}) loads that page in the
 * cart with [loadUrl] and then clears the pages before it with [clearHistory]. Its link rule
 * ([urlOverrider]) takes no link over: no link pattern of its own is known.
 */
class CartUrlInterceptor(val activity: Activity, val loadUrl: (String) -> Unit, val clearHistory: () -> Unit) {
    val interceptor = object : PageEventHandler("CartUrl", JsiMethod.Tracking) {
        override fun onEvent(payload: String?, requestCode: String?): String? {
            val url = field(payload, "url") ?: return null
            activity.runOnUiThread {
                loadUrl(url)
                clearHistory()
            }
            return null
        }
    }
    val urlOverrider = WebResourceFilter { _, _ -> false }
}
