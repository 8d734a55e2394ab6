package controller

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.jsbridge.JsiBridge
import app.jsbridge.JsiEventHandler
import cartweb.StyleConfig
import app.request.RequestListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import task.WebViewTask
import webview.WebResourceFilter
import webview.WebViewScope

/**
 * Drives the shopping cart's web view: loads its pages, and asks its URL filters, in the order
 * they were added, whether the app takes over a link the page opens.
 */
class WebViewController {
    /** The web view, once the screen has made it (see [attach]). */
    var webView: WebView? = null
        private set

    /** The JS bridge the screen installed on [webView], whose receivers get the page's messages. */
    lateinit var jsiBridge: JsiBridge

    /** The web view's client, as the cart's setup sets it. */
    var listener: WebViewClient? = null

    /** The cart page's style. */
    val styleConfig = StyleConfig()

    private var pendingUrl: String? = null
    private val urlOverriders = mutableListOf<WebResourceFilter>()
    private val listeners = mutableListOf<RequestListener>()

    private val title = MutableLiveData<String>()

    /** The title of the page shown, for the top bar. */
    val pageTitle: LiveData<String>
        get() = title

    private val currentUrl = MutableStateFlow<String?>(null)

    /** The URL of the page the cart shows (or is loading). */
    val cartActionFlow: StateFlow<String?>
        get() = currentUrl

    /** What the debug panel shows: the request settings and the pages loaded. */
    val debugInfo = DebugInfo()

    /** Tasks run on the web view, at once or when it is made. */
    val taskQueue = TaskQueue()

    /** Shows the pages in [view]; a page asked for before is loaded now. */
    fun attach(view: WebView) {
        webView = view
        pendingUrl?.let { view.loadUrl(it) }
        pendingUrl = null
        taskQueue.runPending()
    }

    fun addUrlOverrider(filter: WebResourceFilter) {
        urlOverriders.add(filter)
    }

    /** Hands the page's [interceptor] messages to it through the JS bridge. */
    fun addInterceptor(interceptor: JsiEventHandler<*>) {
        jsiBridge.receivers.add(interceptor)
    }

    fun addListener(listener: RequestListener) {
        listeners.add(listener)
    }

    /** Whether a filter takes over [request]; the first that does ends the search. The listeners hear of it first. */
    fun shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        listeners.forEach { it.onRequest(request) }
        val scope = WebViewScope(this)
        return urlOverriders.any { it.shouldOverrideUrl(scope, request) }
    }

    fun loadUrl(url: String) {
        currentUrl.value = url
        debugInfo.log("load $url")
        webView?.loadUrl(url) ?: run { pendingUrl = url }
    }

    /** Loads [url], a page the cart's screen asks for. */
    fun handleCartAction(url: String) = loadUrl(url)

    /** The web view finished loading [url], titled [pageTitle]. */
    fun onPageFinished(url: String?, pageTitle: String?) {
        url?.let { currentUrl.value = it }
        title.value = pageTitle.orEmpty()
    }

    fun reload() {
        webView?.reload()
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    fun goBack(): Boolean {
        val view = webView?.takeIf { it.canGoBack() } ?: return false
        view.goBack()
        return true
    }

    /** Runs [WebViewTask]s once the web view exists. */
    inner class TaskQueue {
        private val pending = mutableListOf<WebViewTask>()

        fun enqueue(task: WebViewTask) {
            pending.add(task)
            if (webView != null) runPending()
        }

        internal fun runPending() {
            val tasks = pending.toList()
            pending.clear()
            tasks.forEach { it.run(this@WebViewController) }
        }
    }

    /** The cart's debug information: the request settings and a log of the pages loaded. */
    class DebugInfo {
        val requestInfo = RequestInfo()
        val logLiveData = MutableLiveData<String>()
        private val lines = mutableListOf<String>()

        fun log(line: String) {
            lines.add(line)
        }

        fun buildLog(): String = (listOf("assemblePolicy=${requestInfo.assemblePolicy}") + lines).joinToString("\n")
    }

    /** The settings the cart's pages are requested with. */
    class RequestInfo {
        var assemblePolicy: String = ""
    }
}
