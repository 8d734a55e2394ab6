/*
 * Turns the history list from the view model's stream into one search request. It stores the first
 * history list it receives, then queries the repository with the current keyword, options and
 * paging. Results are mapped to product cards, and errors are swapped for a fallback result.
 */
package search.result

import app.search.ui.SearchResultMapper
import com.torlanix.graphql.api.type.PagingInput
import fallback.SearchErrorFallbacks
import input.PagingParam
import io.reactivex.Flowable
import io.reactivex.functions.Function
import productcard.ProductCardEntity

internal class SearchFetchFunction(private val viewModel: SearchResultViewModel, private val loadMore: Boolean) :
    Function<List<String>, Flowable<List<ProductCardEntity>>> {

    override fun apply(histories: List<String>): Flowable<List<ProductCardEntity>> = viewModel.run {
        // Only the first call stores histories; historyLoaded stays true afterwards.
        if (!historyLoaded) {
            historyLive.value = histories
            historyLoaded = true
        }
        // Pages hold 50 items, and a missing paging state starts the request at index 0.
        repo
            .getSearchQuery(
                keyword.value,
                loadMore,
                getQueryOptions(),
                PagingInput(PagingParam(50, true), pagingState.value?.nextIndex ?: 0),
                false
            )
            .map(SearchResultMapper)
            .onErrorReturn(SearchErrorFallbacks.searchResult)
    }
}
