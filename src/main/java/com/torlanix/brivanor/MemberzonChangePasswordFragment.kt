package com.torlanix.brivanor

import android.os.Bundle
import app.url.ApiUrls
import com.torlanix.web.WebViewWithControlsFragment

/** Changes the member's password: the shop's change-password web page. */
class MemberzonChangePasswordFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        url = ApiUrls.getChangePasswordUrl()
        super.onCreate(savedInstanceState)
    }
}
