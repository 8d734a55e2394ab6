package app.welcome

import api.WebApiClient
import app.config.AppConfig
import app.config.ProductRecommendationConfigPrefs
import com.torlanix.retrofit.TorlaNixApiClient

/** Fetches the shop's product recommendation config for its setting id and stores it for the list pages. */
internal suspend fun WelcomeViewModel.saveProductRecommendationConfig() {
    // Points WebApiClient's services at the current base URL.
    TorlaNixApiClient.apiServices
    val prefs = ProductRecommendationConfigPrefs(repository.context)
    prefs.save(WebApiClient.getProductRecommendationConfig(AppConfig.getShopId(), prefs.settingId))
}
