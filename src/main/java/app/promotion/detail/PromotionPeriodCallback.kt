package app.promotion.detail

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * Keeps the time left of the promotion period up to date: once started it is the page's detail
 * handler, which the page's timer asks to [refresh] every second.
 */
class PromotionPeriodCallback(private val fragment: PromoteDetailFragment) {

    fun start() {
        fragment.viewModel.detailHandler = this
    }

    fun refresh() {
        if (fragment.isAdded) fragment.getDetailInfoView().refreshPeriod()
    }
}
