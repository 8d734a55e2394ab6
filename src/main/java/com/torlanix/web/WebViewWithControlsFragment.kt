package com.torlanix.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.core.WebViewHelper
import com.torlanix.R
import login.LoginManager
import oo.ControlsVisibilityRunnable

/**
 * Shows one web page ([url], set before the view is made) as a screen of its own, with the screen
 * title [pageTitle].
 */
open class WebViewWithControlsFragment : Fragment() {

    var url: String? = null
    var pageTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = url ?: arguments?.run { getString(ARG_URL) ?: getString(EXTRA_URL) ?: getString("extraUrl") ?: getString("url") }
    }

    private var webView: WebView? = null

    /** The page's web view, once the view is made. */
    fun getWebView(): WebView? = webView

    private var controlsView: View? = null

    /** The bar of web controls (back, forward, reload) under the page. */
    fun getControlsView(): View = controlsView!!

    /** Hides the page's web controls once the page is laid out. */
    fun hideWebControls() {
        view?.post(ControlsVisibilityRunnable(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = WebView(requireContext()).also { webView = it }.apply {
            webViewClient = WebViewClient()
            WebViewHelper.installJsBridges(this, LoginManager.isLogin()).receivers
                .addAll(WebViewHelper.trackingReceivers(context))
            this@WebViewWithControlsFragment.url?.let { loadUrl(it) }
        }
        val controls = LinearLayout(requireContext()).also { controlsView = it }
        fun control(text: Int, action: WebView.() -> Unit) = controls.addView(
            Button(requireContext()).apply { setText(text); setOnClickListener { page.action() } },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        )
        control(R.string.web_controls_back) { if (canGoBack()) goBack() }
        control(R.string.web_controls_forward) { if (canGoForward()) goForward() }
        control(R.string.web_controls_reload) { reload() }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(page, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(controls)
        }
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
