/*
 * Recognizes membership-card URLs and, only while the member card feature is enabled, routes them
 * to the member card manager with the configured main card id.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.config.AppConfig
import app.core.AppContextHolder
import routing.RouteBuilder
import app.url.UrlUtils

object MemberCardManagerDeterminer : UrlDeterminer() {

    /**
     * The whole URL must match and may end in at most one slash, so ".../v2/membershipcard/"
     * matches but ".../v2/MembershipCard?x=1" does not.
     */
    private val memberCardManagerPattern: Regex = Regex(
        ".*/v2/MembershipCard/?",
        RegexOption.IGNORE_CASE
    )

    override fun isMatch(target: String): Boolean {
        return UrlUtils.isUrl(target) &&
            target.matches(memberCardManagerPattern) &&
            AppConfig.AppSettings.isMemberCardEnabled()
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        // The card id comes from the app settings at routing time, not from the URL.
        val args = MemberCardManagerActivityArgs(
            mainCardId = AppConfig.AppSettings.getMemberCardId()
        )
        return RouteBuilder.routeMemberCard(
            appScopeContext = AppContextHolder,
            args = args
        )
    }
}
