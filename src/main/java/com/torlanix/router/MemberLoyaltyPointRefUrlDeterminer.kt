/*
 * Recognizes loyalty-point URLs scoped to this app's ref id and routes them to the loyalty-point
 * screen, passing nothing from the URL.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.config.AppConfig
import app.core.AppContextHolder
import routing.RouteBuilder
import app.url.UrlUtils

object MemberLoyaltyPointRefUrlDeterminer : UrlDeterminer() {

    /**
     * The ref id is read once, when the object is first used, and is inserted into the regex as
     * is. The URL must end exactly in "/ref/<refId>/loyaltypoint", so a trailing slash or a query
     * fails.
     */
    private val loyaltyPointRefPattern: Regex = Regex(
        ".*(?:/v2/official|)/ref/${AppConfig.AppSettings.getRefId()}/loyaltypoint",
        RegexOption.IGNORE_CASE
    )

    override fun isMatch(target: String): Boolean {
        return UrlUtils.isUrl(target) && target.matches(loyaltyPointRefPattern)
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        return RouteBuilder.routeLoyaltyPoint(AppContextHolder)
    }
}
