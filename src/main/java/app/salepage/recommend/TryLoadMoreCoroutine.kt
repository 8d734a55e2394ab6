package app.salepage.recommend

import android.util.Log
import app.salepage.list.RecommendProductBWrapper
import kotlinx.coroutines.CoroutineScope
import reactive.ErrorReporter

/**
 * Loads recommendation B once every product of the list is shown: the view gets a loading row,
 * then the products. Clears `loadMoreIsLoadMore` when done, whether or not it succeeded.
 */
class TryLoadMoreCoroutine(
    private val reportErrors: Boolean,
    private val presenter: SalePageListPresenter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repo = presenter.mRepo
        try {
            presenter.view.updateLoadMoreState(RecommendProductBWrapper())
            val products = repo.recommendBRepo.getRecommendProducts()
            presenter.view.updateLoadMoreState(RecommendProductBWrapper(false, products))
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(e)
            }
            Log.e(SalePageListPresenter.TAG, "tryLoadMore: ${e.message}", e)
            presenter.view.updateLoadMoreState(RecommendProductBWrapper(false))
        } finally {
            repo.loadMoreIsLoadMore = false
        }
    }
}
