package app.welcome

import app.url.ApiUrls
import app.config.AppConfig

internal suspend fun WelcomePageViewModel.saveExternalBrowserList() {
    repository.fetchExternalBrowserList().let {
        // Updates the in-memory list and persists it as a JSON preference.
        AppConfig.externalBrowserList = it
        AppConfig.externalBrowserConfig.externalBrowserListPref = ApiUrls.sGson.toJson(it)
    }
}
