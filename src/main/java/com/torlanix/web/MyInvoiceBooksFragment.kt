package com.torlanix.web

import android.os.Bundle
import app.url.ApiUrls

/** The member's e-invoice carriers and donation codes, the shop's web page. */
class MyInvoiceBooksFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        url = ApiUrls.getMyInvoiceBooksUrl()
        super.onCreate(savedInstanceState)
    }
}
