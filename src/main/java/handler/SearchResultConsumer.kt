package handler

import app.ui.helpers.Quadruple
import com.torlanix.data.model.search.SearchPriceRange
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import paging.PagingState
import productcard.ProductCardEntity
import search.result.RecommendProductsCoroutine
import search.result.SearchResultViewModel

/**
 * Publishes a page of search results on the view model: the products (with paging state, whether
 * it was a load-more, and the keyword), the total count, suggestions and price range. A first page
 * without products shows the empty state and loads the recommendations.
 */
internal class SearchResultConsumer(
    private val viewModel: SearchResultViewModel,
    private val loadMore: Boolean,
) : Consumer<List<ProductCardEntity>> {

    override fun accept(products: List<ProductCardEntity>) {
        val response = viewModel.repo.lastResponse
        viewModel.pagingStateLive.postValue(PagingState(response.nextIndex))
        viewModel.searchResultLive.postValue(
            Quadruple(products, PagingState(response.nextIndex), loadMore, viewModel.keyword.value)
        )
        viewModel.totalCountLive.postValue(response.totalCount)
        viewModel.suggestionsLive.postValue(response.suggestions)
        viewModel.priceRangeLive.postValue(SearchPriceRange(response.minPrice, response.maxPrice))
        val isEmpty = !loadMore && products.isEmpty()
        viewModel.emptyStateDelegate.postValue(isEmpty)
        if (isEmpty && viewModel.repo.recommendService.recommendEnabled) {
            viewModel.viewModelScope.launch {
                RecommendProductsCoroutine(false, viewModel).fetchRecommendProducts()
            }
        }
    }
}
