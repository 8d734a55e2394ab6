/*
 * Launches one block per save on the view model through the given CollectedAsyncScope.
 */
package app.welcome

import app.ui.helpers.CollectedAsyncScope

class WelcomeCollectLambda(private val viewModel: WelcomeViewModel) : (CollectedAsyncScope) -> Unit {
    override fun invoke(p1: CollectedAsyncScope) {
        // Starts the four saves in this fixed order.
        p1.launch { viewModel.saveCurrencyRates() }
        p1.launch { viewModel.saveDownloadBlockList() }
        p1.launch { viewModel.saveExternalBrowserList() }
        // Nothing here waits for the launched blocks to finish.
        p1.launch { viewModel.saveProductRecommendationConfig() }
    }
}
