package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import app.url.UrlUtils
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** Opens web links outside the shop's own site in the browser. */
class ExternalBrowserUrlDeterminer : UrlDeterminer() {
    override fun isMatch(target: String): Boolean = UrlUtils.isUrl(target) && UrlUtils.isExternal(target, false)

    override fun toRouteMeta(target: String, context: Context): RouteMeta = RouteMeta.external(target, Intent.ACTION_VIEW)
}
