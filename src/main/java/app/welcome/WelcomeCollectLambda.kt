package app.welcome

import app.ui.helpers.CollectedAsyncScope

class WelcomeCollectLambda(private val w: WelcomeViewModel) : (CollectedAsyncScope) -> Unit {
    override fun invoke(p1: CollectedAsyncScope) {
        // Starts the four saves in this fixed order.
        p1.launch { w.saveCurrencyRates() }
        p1.launch { w.saveDownloadBlockList() }
        p1.launch { w.saveExternalBrowserList() }
        p1.launch { w.saveProductRecommendationConfig() }
    }
}
