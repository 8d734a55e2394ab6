/*
 * Adds a sale page to the current shop's favourites on the IO dispatcher and hands each emitted
 * result to a PromoteDetailSalePageCollector, which receives the job's own promotionId and
 * position. Errors are reported only when logErrors is set, and progress is hidden in the finally
 * block.
 */
package app.promotion.detail

import config.AppSettings
import favorite.AddFavoriteRequest
import qs.AppDispatchers
import reactive.ErrorReporter
import ts.FavoriteFlows

class PromoteDetailMoveToFavJob(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter,
    private val salePageId: Long,
    private val promotionId: Long,
    private val position: Int,
) {

    internal suspend fun PromoteDetailPresenter.moveToFavorite(): Unit = presenter.run {
		try {
			FavoriteFlows.flowOn(
				FavoriteFlows.addFavorite(
					AddFavoriteRequest(
						salePageId.toString(),
						AppSettings.shopId().toString(),
						null,
					),
				),
				AppDispatchers.io,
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
