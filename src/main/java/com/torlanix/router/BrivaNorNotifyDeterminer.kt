/*
 * Routes any notification whose TargetType maps to MemberProfile to the BrivaNorFragmentEntryV3
 * navigation path, and reads no other field of the message. messageClass names NotifyMessage as
 * the message type that isMatch and toRouteMeta receive.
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

internal object BrivaNorNotifyDeterminer : MessageDeterminer<NotifyMessage>() {
    override fun isMatch(target: NotifyMessage): Boolean {
        // Only the target type matters; MemberProfile opens the same entry as
        // BrivaNorUrlDeterminer.
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.MemberProfile
    }

    /**
     * The route is built against the app-scoped AppContextHolder rather than the passed context,
     * and it carries no arguments from the message.
     */
    override fun toRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        return NavRouteBuilder.route(
            appScopeContext = AppContextHolder,
            navPath = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
        )
    }

    override fun messageClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
