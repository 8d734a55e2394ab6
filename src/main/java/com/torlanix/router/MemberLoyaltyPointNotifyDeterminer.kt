/*
 * Routes any notification whose TargetType maps to LoyaltyPoint to the loyalty-point screen
 * through RouteBuilder.routeLoyaltyPoint, the same route that both loyalty-point URL determiners
 * build. No other field of the message is read.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import determiner.MessageDeterminer
import routing.RouteBuilder
import notifytarget.NotifyTargetType
import app.core.AppContextHolder
import kotlin.reflect.KClass

internal object MemberLoyaltyPointNotifyDeterminer : MessageDeterminer<NotifyMessage>() {
    override fun isMatch(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.LoyaltyPoint
    }

    override fun toRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        return RouteBuilder.routeLoyaltyPoint(AppContextHolder)
    }

    override fun messageClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
