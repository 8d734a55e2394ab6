/*
 * Recognizes vipmember profile URLs and routes them through RouteFactory with only the app-scoped
 * context, so nothing from the URL reaches the destination.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.core.AppContextHolder
import navigation.RouteFactory
import app.url.UrlUtils

object BrivaNorSettingUrlDeterminer : UrlDeterminer() {

    /**
     * The whole URL must match, so ".../v2/vipmember/profile/edit" matches but
     * ".../v2/vipmember/profile?x=1" does not, because any text after "profile" must start with a
     * slash.
     */
    private val brivaNorSettingPattern: Regex = Regex(
        ".*/v2/vipmember/profile(/.*|)",
        RegexOption.IGNORE_CASE
    )

    override fun isMatch(target: String): Boolean {
        return UrlUtils.isUrl(target) && target.matches(brivaNorSettingPattern)
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        return RouteFactory.route(appScopeContext = AppContextHolder)
    }
}
