/*
 * Recognizes the vipmember landing URLs and routes them to BrivaNorFragmentEntryV3, the same
 * navigation path that BrivaNorNotifyDeterminer opens for MemberProfile notifications.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.core.AppContextHolder
import navigation.NavRouteBuilder
import app.url.UrlUtils

object BrivaNorUrlDeterminer : UrlDeterminer() {

    /**
     * Both patterns must match the whole URL and allow at most one trailing slash. So
     * ".../v2/VipMember/" matches, while ".../v2/vipmember?x=1" and ".../v2/vipmember/index/more"
     * match neither.
     */
    private val vipMemberIndexPattern: Regex = Regex(
        ".*/v2/vipmember/index(/|)",
        RegexOption.IGNORE_CASE
    )

    private val vipMemberPattern: Regex = Regex(
        ".*/v2/vipmember(/|)",
        RegexOption.IGNORE_CASE
    )

    override fun isMatch(target: String): Boolean {
        return UrlUtils.isUrl(target) && (target.matches(vipMemberPattern) || target.matches(vipMemberIndexPattern))
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        return NavRouteBuilder.route(
            appScopeContext = AppContextHolder,
            navPath = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
        )
    }
}
