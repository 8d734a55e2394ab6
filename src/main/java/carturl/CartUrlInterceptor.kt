package carturl

import android.app.Activity
import controller.PageEventHandler
import webview.WebResourceFilter

/** The cart page's own URL: its page message ([interceptor]) and link rule ([urlOverrider]), which load with [loadUrl] and [clearHistory]. */
class CartUrlInterceptor(val activity: Activity, val loadUrl: (String) -> Unit, val clearHistory: () -> Unit) {
    val interceptor = PageEventHandler()
    val urlOverrider = WebResourceFilter { _, _ -> false }
}
