/*
 * Exposes methods to the page's JavaScript in a WebView for setting screen brightness, opening
 * http(s) links in an external app and showing the soft keyboard.
 */
package oo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import v2.BrightnessController
import app.ui.helpers.InflaterFactory

class WebJsInterface(val webView: WebView) {
    val brightnessHelper: BrightnessController? by lazy {
        (webView.context as? Activity)?.let(::BrightnessController)
    }

    /**
     * JavaScript interface calls do not arrive on the UI thread, so brightness is applied through
     * runOnUiThread; a non-Activity context makes this a no-op.
     */
    @JavascriptInterface
    fun SET_BRIGHTNESS(brightnessValue: Float) {
        (webView.context as? Activity)?. runOnUiThread(BrightnessRunnable(
            this,
            brightnessValue,
        ))
    }

    @JavascriptInterface
    fun TriggerAppBrowser(url: String) {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        // Only http and https pass, in any case; other or missing schemes return without doing
        // anything.
        if (!"http".equals(scheme, true) && !"https".equals(scheme, true)) return
        val triggerAppBrowserIntent = Intent()
        triggerAppBrowserIntent.action = Intent.ACTION_VIEW
        triggerAppBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
        triggerAppBrowserIntent.data = uri
        webView.context.startActivity(triggerAppBrowserIntent)
    }

    @JavascriptInterface
    fun showKeyboard() {
        InflaterFactory.showSoftKeyboard(webView.context, webView)
    }
}
