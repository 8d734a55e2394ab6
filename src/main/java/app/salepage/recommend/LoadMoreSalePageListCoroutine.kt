/*
 * Fetches the products from a start index and passes each batch to LoadMoreCollector, which
 * appends it; errors are logged, reported only when enableMigratePlatform is true, and shown when
 * they carry a display code.
 */
package app.salepage.recommend

import android.util.Log
import reactive.ErrorReporter
import com.torlanix.base.retrofit.DisplayCodeException

internal suspend fun SalePageListPresenter.loadMoreSalePageList(
    enableMigratePlatform: Boolean,
    totalCount: Int
) {
    try {
        val hasNext = hasNextPage ?: return
        val holder = ViewModelHolder(
            pageType,
            currentCategory,
            hasNext,
            filterState.filterOption,
            filterId,
        )

        mRepo.getLoadMoreProductList(categoryId, totalCount, holder)
            .collect(LoadMoreCollector(this))
    } catch (e: Throwable) {
        if (enableMigratePlatform) {
            ErrorReporter.report(e)
        }
        Log.e(
            SalePageListPresenter.TAG,
            "bff/loadSalePageList: get salePageList error. error: ${e.stackTrace}",
            e,
        )
        if (e is DisplayCodeException) {
            view.showErrorCode(e.code)
        }
    } finally {
        // The finally block runs on every exit, including the early return when hasNextPage is
        // null, so loading is always hidden and isLoadingMore cleared.
        view.hideLoading()
        isLoadingMore = false
    }
}
