package app.request

import android.webkit.WebResourceRequest

/** Told of each link the cart's web page opens, before its URL filters are asked. */
fun interface RequestListener {
    fun onRequest(request: WebResourceRequest?)
}
