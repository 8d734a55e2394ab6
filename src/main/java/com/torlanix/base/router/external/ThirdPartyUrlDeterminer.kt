package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import config.AppSettings

/** Opens links of another app's scheme (not web, phone or this app's own) in that app. */
class ThirdPartyUrlDeterminer : UrlDeterminer() {
    override fun isMatch(target: String): Boolean {
        val scheme = Uri.parse(target).scheme ?: return false
        return scheme !in listOf("http", "https", "tel") && !AppSettings.isAppScheme(scheme)
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta = RouteMeta.external(target, Intent.ACTION_VIEW)
}
