package com.torlanix.product.productplus

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows a sale page's extra web content (HTML given in the extras) on its own page. */
class ProductPlusWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        val content = intent.getStringExtra(EXTRA_CONTENT).orEmpty()
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }

    companion object {
        const val EXTRA_CONTENT = "com.torlanix.product.productplus.webviewContent"
    }
}
