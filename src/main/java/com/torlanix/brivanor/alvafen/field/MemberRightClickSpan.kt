package com.torlanix.brivanor.alvafen.field

import android.text.style.ClickableSpan
import android.view.View
import app.config.AppConfig
import navigation.FragmentNavigator

/** The "member rights" link of the member-right box: opens the shop's member rights page. */
class MemberRightClickSpan(private val presenter: AlvaFenField) : ClickableSpan() {
    override fun onClick(widget: View) {
        FragmentNavigator.openUrl(presenter.context, AppConfig.AppSettings.getShopUrl().trimEnd('/') + PATH, false)
    }

    private companion object {
        const val PATH = "/V2/VipMember/MemberRights"
    }
}
