/*
 * Builds a V2 invoice detail URL from a notification whose TargetType maps to InvoiceV2, and
 * routes it to MyInvoiceDetailFragment as extraUrl.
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
import app.url.UrlUtils
import kotlin.reflect.KClass

internal object InVoiceDetailV2Determiner : MessageDeterminer<NotifyMessage>() {
    override fun isMatch(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.InvoiceV2
    }

    override fun toRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // split always returns at least one element, so list[0] is always present. The "ts" and
        // "tm" branches also need a second and a third value.
        val list = target.CustomField1.orEmpty().split(",")

        // For "ts,APP,ABC123" this gives "ABC123?tsCode=ts&source=APP", so the URL ends in
        // "/InvoiceDetail/ABC123?tsCode=ts&source=APP&shopId=...". With any other first value the
        // path ends in "/InvoiceDetail/&shopId=...".
        val barcodeParam: String = if (UrlUtils.isEqual(list[0], "ts")) {
            String.format("%s?tsCode=%s&source=%s", list[2], list[0], list[1])
        } else if (UrlUtils.isEqual(list[0], "tm")) {
            String.format("%s?tmCode=%s&source=%s", list[2], list[0], list[1])
        } else {
            ""
        }

        val url = "https://${ApiUrls.config.baseUrl}/V2/Invoice/InvoiceDetail/" +
            barcodeParam +
            "&shopId=" +
            ApiUrls.config.shopId

        return FragmentRouteBuilder.route(
            "com.torlanix.base.router.args.MyInvoiceDetailFragment",
            MyInvoiceDetailFragmentArgs(
                extraUrl = url
            ).toBundle()
        )
    }

    override fun messageClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }
}
