/*
 * Loads the sale page behind a tapped promotion item, hides the progress indicator, then picks one
 * of three outcomes from the page status: show a status message, open the SKU dialog, or add the
 * item straight to the basket. Any return code other than API0001, and any thrown error, shows the
 * generic sale page error message instead. Cancellation is the exception: the progress indicator
 * is still hidden, but no message appears. keepTabId is read as a string only when a dialog or
 * basket call is made.
 */
package app.promotion.detail

import app.url.ApiErrorCode
import base.R
import config.AppSettings
import dialog.DialogHelper
import app.config.StockStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import listitem.PromotionSalePageItem
import payment.SalePageStatus
import reactive.ErrorReporter

/** PromoteDetailPresenter.addProduct suspend invoke(suspending lambda). */
class AddProductLambda(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val item: PromotionSalePageItem,
    private val position: Int,
    private val keepTabId: StringBuilder
) : suspend (CoroutineScope) -> Unit {

    /**
     * The coroutine scope argument is not used; all work goes through the presenter's repository
     * and view.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val salePageWrapper = presenter.repository.fetchSalePageV2Info(item)
            presenter.view.hideProgress()
            // Only an API0001 return code counts as success; the status is not examined otherwise.
            if (salePageWrapper.salePageV2InfoReturnCode == ApiErrorCode.API0001.name) {
                // valueOf throws on a status name with no matching enum constant, which lands in
                // the catch below and shows the generic error message.
                val status = SalePageStatus.valueOf(salePageWrapper.getStatusDef())
                when (status) {
                    SalePageStatus.NoStart,
                    SalePageStatus.UnListing,
                    SalePageStatus.IsClosed -> {
                        presenter.view.showSalePageStatus(SalePageStatus.valueOf(salePageWrapper.getStatusDef()))
                    }

                    SalePageStatus.SoldOut -> {
                        // Sold-out pages that offer a back-in-stock alert still open the SKU selection
                        if (StockStatus.from(salePageWrapper.getSoldOutActionType()) ==
                            StockStatus.BACK_IN_STOCK_ALERT &&
                            (salePageWrapper.hasSKU() || AppSettings.isSkuEnabled())) {
                            presenter.view.showSkuDialog(position, salePageWrapper, keepTabId.toString())
                        } else {
                            presenter.view.showSalePageStatus(SalePageStatus.valueOf(salePageWrapper.getStatusDef()))
                        }
                    }

                    SalePageStatus.Normal -> {
                        // The SKU dialog opens if the page has SKUs or the app setting enables
                        // SKUs; only when both are false is the item added to the basket directly.
                        if (salePageWrapper.hasSKU() || AppSettings.isSkuEnabled()) {
                            presenter.view.showSkuDialog(position, salePageWrapper, keepTabId.toString())
                        } else {
                            presenter.view.addToBasket(salePageWrapper, item, position, keepTabId.toString())
                        }
                    }

                    else -> {}
                }
            } else {
                DialogHelper.showMessage(
                    presenter.view.context,
                    presenter.view.context?.getString(R.string.salepage_error_message),
                    null
                )
            }
        } catch (throwable: Throwable) {
            // Repeated here because a throw from the fetch skips the hideProgress call after it.
            presenter.view.hideProgress()
            if (throwable !is CancellationException) {
                DialogHelper.showMessage(
                    presenter.view.context,
                    presenter.view.context?.getString(R.string.salepage_error_message),
                    null
                )
            }
            // Reporting happens for every caught throwable when logErrors is set, cancellations
            // included.
            if (logErrors) ErrorReporter.report(throwable)
        }
    }
}
