package webclient

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import controller.WebViewController

/**
 * The cart web view's client: each link the page opens goes to the [controller]'s URL filters
 * first (a filter that takes it over stops the load), and a link to a file of [downloadBlockList]
 * is not downloaded: [onDownloadBlocked] tells the member. [onError] gets what the filters threw.
 */
class ShoppingCartWebViewClient(
    private val context: Context,
    private val downloadBlockList: List<String>,
    private val onDownloadBlocked: () -> Unit,
    private val onError: (Throwable) -> Unit,
) : WebViewClient() {
    /** The controller whose filters and page state this client serves (set by the cart screen). */
    var controller: WebViewController? = null

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString().orEmpty()
        if (downloadBlockList.any { it.isNotEmpty() && url.contains(it, ignoreCase = true) }) {
            onDownloadBlocked()
            return true
        }
        return try {
            controller?.shouldOverrideUrl(request) ?: false
        } catch (e: Exception) {
            onError(e)
            false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        controller?.onPageFinished(url, view?.title)
    }
}
