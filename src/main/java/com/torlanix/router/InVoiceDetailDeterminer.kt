/*
 * Builds an invoice detail URL from a notification whose TargetType maps to Invoice, and routes it
 * to MyInvoiceDetailFragment as extraUrl.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.url.ApiUrls
import determiner.MessageDeterminer
import notifytarget.NotifyTargetType
import navigation.FragmentRouteBuilder
import kotlin.reflect.KClass

internal object InVoiceDetailDeterminer : MessageDeterminer<NotifyMessage>() {
    override fun isMatch(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.Invoice
    }

    override fun toRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // CustomField1 must hold at least five comma-separated values; a null field is treated as
        // empty, and any list shorter than five throws when it is indexed.
        val list = target.CustomField1.orEmpty().split(",")
        val url = "https://${ApiUrls.config.baseUrl}/Invoice/Invoice?shopId=${ApiUrls.config.shopId}" +
            "&ts=%s&tid=%s&sid=%s&seq=%s&src=%s&"
        // The values fill ts, tid, sid, seq and src in order, so "A,B,C,D,E" gives
        // "...&ts=A&tid=B&sid=C&seq=D&src=E&". Values after the fifth are dropped.
        val invoiceUrl = String.format(url, list[0], list[1], list[2], list[3], list[4])

        return FragmentRouteBuilder.route(
            navPath = "com.torlanix.base.router.args.MyInvoiceDetailFragment",
            bundle = MyInvoiceDetailFragmentArgs(
                extraUrl = invoiceUrl
            ).toBundle()
        )
    }

    override fun messageClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
