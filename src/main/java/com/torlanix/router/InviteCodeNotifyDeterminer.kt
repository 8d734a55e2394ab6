/*
 * Routes any notification whose TargetType maps to MGOInvitingFriends to InviteCodeFragment, the
 * same navigation path that InviteCodeUrlDeterminer opens. Nothing from the message is passed
 * along.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.MessageDeterminer
import notifytarget.NotifyTargetType
import navigation.NavRouteBuilder
import app.core.AppContextHolder
import kotlin.reflect.KClass

internal object InviteCodeNotifyDeterminer : MessageDeterminer<NotifyMessage>() {
    override fun isMatch(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.MGOInvitingFriends
    }

    /**
     * The route uses the app-scoped AppContextHolder in place of the given context.
     */
    override fun toRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        return NavRouteBuilder.route(
            appScopeContext = AppContextHolder,
            navPath = "com.torlanix.base.router.args.InviteCodeFragment"
        )
    }

    override fun messageClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
