package app.promotion.detail

import config.AppSettings
import favorite.AddFavoriteRequest
import qs.s0_2
import reactive.ErrorReporter
import ts.h_2

class PromoteDetailMoveToFavJob(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val salePageId: Long,
    private val promotionId: Long,
    private val position: Int,
) {

    internal suspend fun PromoteDetailPresenter.moveToFavorite(): Unit = presenter.run {
		try {
			// Each value collected removes the sale page from the basket. Loading is hidden even
			// if this throws.
			h_2.i(
				h_2.d(
					AddFavoriteRequest(
						salePageId.toString(),
						AppSettings.shopId().toString(),
						null,
					),
				),
				s0_2.b_4,
			).collect(PromoteDetailSalePageCollector(presenter, salePageId, this@PromoteDetailMoveToFavJob.promotionId, position))
		} catch (t: Throwable) {
			if (logErrors) {
				ErrorReporter.report(t)
			}
		} finally {
			view.hideProgress()
		}
	}
}
