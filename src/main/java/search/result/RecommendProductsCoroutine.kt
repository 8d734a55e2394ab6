/*
 * Prepares the empty-state recommendations: it passes emptyState to EventHelper.call, then either
 * reuses cached products or fetches them, caches them in the repository and publishes them.
 * Failures are caught and reported only when reportErrors is true.
 */
package search.result

import app.observers2.EventHelper
import reactive.ErrorReporter

internal class RecommendProductsCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: SearchResultViewModel
) {

    suspend fun fetchRecommendProducts() {
        runCatching {
            EventHelper.call(viewModel.emptyState)
            val recommendProducts = viewModel.recommendState.value?.products

            // A cached non-empty list is passed on again, so no request is made; a null or empty
            // list triggers a fetch.
            if (!recommendProducts.isNullOrEmpty()) {
                EventHelper.call(viewModel.recommendState)
            } else {
                viewModel.repo.recommendService.getRecommendProducts().also { wrapper ->
                    viewModel.repo.setRecommendProducts(wrapper.products)
                    viewModel.recommendState.value = wrapper
                }
            }
        }.onFailure {
            if (reportErrors) {
                ErrorReporter.report(it)
            }
        }
    }
}
