package com.torlanix.web

import android.os.Bundle

/** The Cosmed brand's web page screen for the link given under [EXTRA_URL]. */
class CosmedWebViewWithControlsFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        url = arguments?.getString(EXTRA_URL)
        super.onCreate(savedInstanceState)
    }
}
