package com.torlanix.brivanor.alvafen.field

import android.text.style.ClickableSpan
import android.view.View
import app.config.AppConfig
import navigation.FragmentNavigator

/** The "privacy policy" link of the member-right box: opens the shop's privacy page. */
class PrivacyClickSpan(private val presenter: AlvaFenField) : ClickableSpan() {
    override fun onClick(widget: View) {
        FragmentNavigator.openUrl(presenter.context, AppConfig.AppSettings.getShopUrl().trimEnd('/') + PATH, false)
    }

    private companion object {
        const val PATH = "/V2/Official/PrivacyPolicy"
    }
}
