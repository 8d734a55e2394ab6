package com.torlanix.web

import android.os.Bundle
import app.url.ApiUrls

/** The member's saved credit cards, the shop's web page. */
class MyCreditCardsFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        url = ApiUrls.getMyCreditCardsUrl()
        super.onCreate(savedInstanceState)
    }
}
