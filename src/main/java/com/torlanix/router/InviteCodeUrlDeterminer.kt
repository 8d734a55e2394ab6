/*
 * Recognizes inviting-friends URLs and routes them to InviteCodeFragment through the app-scoped
 * context, passing nothing from the URL.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.core.AppContextHolder
import navigation.NavRouteBuilder
import app.url.UrlUtils

object InviteCodeUrlDeterminer : UrlDeterminer() {

    /**
     * The trailing "(.*)" accepts anything after "invitingfriends", so
     * ".../myaccount/InvitingFriends?ref=1" and ".../myaccount/invitingfriendslist" both match the
     * whole URL.
     */
    private val invitingFriendsPattern: Regex = Regex(
        ".*/myaccount/invitingfriends(.*)",
        RegexOption.IGNORE_CASE
    )

    override fun isMatch(target: String): Boolean {
        return UrlUtils.isUrl(target) && target.matches(invitingFriendsPattern)
    }

    override fun toRouteMeta(target: String, context: Context): RouteMeta {
        return NavRouteBuilder.route(
            appScopeContext = AppContextHolder,
            navPath = "com.torlanix.base.router.args.InviteCodeFragment"
        )
    }
}
