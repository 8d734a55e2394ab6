/*
 * Shares the sale page through a short link built from a SalePageShareFb shop link, UTM parameters
 * and social meta tags, with the page name as share text. Failures are caught and reported only if
 * reportErrors is set, so the caller sees no exception.
 */
package com.torlanix.product

import common.R
import dynamiclink.DynamicLinkParams as DynamicLinkRequest
import dynamiclink.SocialMetaTags
import dynamiclink.createShortLink
import dynamiclink.UtmParams
import reactive.ErrorReporter
import share.ShareContent
import shoplink.ShopLinkGenerator
import shoplink.ShopLinkType

/**
 * Builds a short link for the sale page and shares it; the loading dialog is always dismissed.
 */
suspend fun shareToBuy(reportErrors: Boolean, activity: ProductPageActivity) {
    try {
        val shop = ShopLinkGenerator()
        val shopLink = shop.generate(ShopLinkType.SalePageShareFb, activity.salePageId.toString())
        // The third UTM value joins the sale page string resource with the id: for id 42 it ends
        // in "[-42]". The last two values are left null.
        val af = UtmParams(activity.getString(R.string.fa_utm_app_sharing), activity.getString(R.string.fa_utm_fb_sharing), "${activity.getString(R.string.fa_sale_page)}[-${activity.salePageId}]", null, null)
        val shareTitle = SocialMetaTags(
                imageUrl = null,
                title = activity.salePageName,
                description = activity.salePageWrapper?.title
        )
        // The share text and link are set on the builder before build, and the activity is passed
        // to share.
        ShareContent.Builder().apply {
            text = activity.salePageName
            link = createShortLink(DynamicLinkRequest(shopLink, af, shareTitle))
        }.build().share(activity)
    } catch (throwable: Throwable) {
        if (reportErrors) {
            ErrorReporter.report(throwable)
        }
    } finally {
        activity.loadingDialog.dismiss()
    }
}
