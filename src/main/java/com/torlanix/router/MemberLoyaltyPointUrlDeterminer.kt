/*
 * Recognizes loyalty-point index URLs and routes them to the loyalty-point screen without passing
 * anything from the URL.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.core.AppContextHolder
import routing.RouteBuilder
import app.url.UrlUtils

object MemberLoyaltyPointUrlDeterminer : UrlDeterminer() {

    /**
     * ".../LoyaltyPoint/Index/x?y=1" matches, but ".../loyaltypoint/index?y=1" does not, because
     * text after "index" must begin with a slash.
     */
    private val loyaltyPointIndexPattern: Regex = Regex(
        ".*/loyaltypoint/index(/.*|)",
        RegexOption.IGNORE_CASE
    )

    override fun isMatch(target: String): Boolean {
        return UrlUtils.isUrl(target) && target.matches(loyaltyPointIndexPattern)
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        return RouteBuilder.routeLoyaltyPoint(AppContextHolder)
    }
}
