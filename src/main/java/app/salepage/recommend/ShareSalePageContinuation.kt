package app.salepage.recommend

import dynamiclink.DynamicLinkParams as ShareLinkRequest
import dynamiclink.createShortLink as buildShareLink
import reactive.ErrorReporter
import share.ShareContent as BrandFilterResult
import share.ShareContent as Shareable
import kotlin.coroutines.cancellation.CancellationException

suspend fun shareSalePage(
    reportErrors: Boolean,
    shareable: Shareable.SalePageList,
    presenter: SalePageListPresenter
) {
    // Any failure while building or showing the share is caught here, so nothing but cancellation
    // propagates to the caller.
    try {
        val link = shareable.createLink()
        val shareLink = buildShareLink(ShareLinkRequest(link))
        val builder = BrandFilterResult.Builder()
        builder.text = shareable.shareText
        builder.link = shareLink
        val share = builder.build()
        presenter.view.showShare(share)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        // When reportErrors is false the failure is dropped silently.
        if (reportErrors) {
            ErrorReporter.report(t)
        }
    } finally {
        // The view is notified whether or not sharing succeeded
        presenter.view.onShareFinished()
    }
}
