package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import app.navigation.AppContextHolder
import app.router.RouteBuilder
import com.facebook.login.MyTradesOrderArgsFactory
import com.torlanix.base.router.args.WebActivityArgs
import webview.WebResourceFilter
import webview.WebResourceFilters.fromLambda
import webview.WebViewScope

class FamilyMartUrlOverrider(context: Context) : WebResourceFilter {

    private val delegate = fromLambda { _, request ->
        val urlString = request?.url?.toString().orEmpty()
        val isTarget = urlString.contains("familymart://", true)
                || urlString.contains("familytest://", true)
                || urlString.contains("familybeta://", true)

        if (isTarget) {
            val appContextHolder = AppContextHolder
            RouteBuilder.build(
                appContextHolder,
                WebActivityArgs(
                    "com.torlanix.base.router.args.MyTradesOrder",
                    MyTradesOrderArgsFactory.create(null, 1)
                )
            ).start(context, null)

            val logIntent = appContextHolder.viewUrl(
                urlString,
                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            )
            logIntent.start(context, null)

            // Finishing comes after both launches, so the WebView screen leaves the back stack
            // only once the route and the external intent have been started.
            if (context is Activity) {
                context.finish()
            }
        }
        isTarget
    }

    override fun shouldOverrideUrl(
        view: WebViewScope,
        request: WebResourceRequest?
    ): Boolean = delegate.shouldOverrideUrl(view, request)
}
