package com.torlanix.cms

import android.os.Bundle
import app.config.AppConfig
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The shop's custom page whose hash code is the argument "CustomPageHashCode" (a "/page/<hash>"
 * link), shown as the shop's web page.
 */
class CustomPageFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        url = url ?: arguments?.getString(ARG_HASH_CODE)?.let { AppConfig.AppSettings.getShopUrl().trimEnd('/') + "/page/" + it }
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val ARG_HASH_CODE = "CustomPageHashCode"
    }
}
