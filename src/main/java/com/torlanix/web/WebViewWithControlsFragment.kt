package com.torlanix.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.core.WebViewHelper
import login.LoginManager

/**
 * Shows one web page ([url], set before the view is made) as a screen of its own, with the screen
 * title [pageTitle].
 */
open class WebViewWithControlsFragment : Fragment() {

    var url: String? = null
    var pageTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = url ?: arguments?.getString(ARG_URL) ?: arguments?.getString(EXTRA_URL)
    }

    private var webView: WebView? = null

    /** The page's web view, once the view is made. */
    fun getWebView(): WebView? = webView

    /** Hides the page's web controls; this screen shows none. */
    fun hideWebControls() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).also { webView = it }.apply {
            webViewClient = WebViewClient()
            WebViewHelper.installJsBridges(this, LoginManager.isLogin()).receivers
                .addAll(WebViewHelper.trackingReceivers(context))
            this@WebViewWithControlsFragment.url?.let { loadUrl(it) }
        }

    /** Shows [title] as the host screen's title. */
    fun updateTitle(title: String?) {
        activity?.title = title
    }

    companion object {
        /** The argument holding the page's link. */
        const val ARG_URL = "com.torlanix.web.url"

        /** The argument holding the link of a brand's web page. */
        const val EXTRA_URL = "com.torlanix.extra.url"
    }
}
