/*
 * Turns the activity's sale page identity into a shop link, shortens it with social meta tags and
 * hands it to the activity's calendar event insertion with an edit action. Any failure is caught
 * and reported only when reportErrors is true, so callers see no exception.
 */
package com.torlanix.product

import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import dynamiclink.DynamicLinkParams as DynamicLinkRequest
import dynamiclink.SocialMetaTags
import dynamiclink.createShortLink
import reactive.ErrorReporter
import shoplink.ShopLinkGenerator
import shoplink.ShopLinkType

/**
 * Builds a short link for the sale page and opens the calendar event editor with it;
 * the loading dialog is always dismissed.
 */
suspend fun saleCalendarEvent(reportErrors: Boolean, activity: ProductPageActivity, salePageWrapper: SalePageWrapper, title: String) {
    try {
        // Code pages are addressed by salePageCode and Common pages by their numeric id; any other
        // kind yields null, so nothing is inserted but the dialog still closes.
        val targetUri: String? = when (activity.salePageKind) {
            SalePageKindDef.Code -> activity.salePageCode
            SalePageKindDef.Common -> activity.salePageId.toString()
            else -> null
        }
        if (targetUri != null) {
            val shop = ShopLinkGenerator()
            val shopLink = shop.generate(ShopLinkType.SalePage, targetUri)
            // The description comes from activity.salePageWrapper, not from the salePageWrapper
            // parameter that is passed to insertCalendarEvent.
            val shareTitle = SocialMetaTags(
                    imageUrl = null,
                    title = activity.salePageName,
                    description = activity.salePageWrapper?.title
            )
            activity.insertCalendarEvent("android.intent.action.EDIT",
                    salePageWrapper,
                    title,
                    createShortLink(DynamicLinkRequest(shopLink, null, shareTitle))
            )
        }
    } catch (throwable: Throwable) {
        if (reportErrors) {
            ErrorReporter.report(throwable)
        }
    } finally {
        activity.loadingDialog.dismiss()
    }
}
