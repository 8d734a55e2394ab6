/*
 * Fetches the external browser list, keeps it on AppConfig, and stores a Gson JSON string of it in
 * externalBrowserConfig.
 */
package app.welcome

import app.url.ApiUrls
import app.config.AppConfig

internal suspend fun WelcomeViewModel.saveExternalBrowserList() {
    repository.fetchExternalBrowserList().let {
        AppConfig.externalBrowserList = it
        AppConfig.externalBrowserConfig.externalBrowserListPrefs = ApiUrls.gson.toJson(it)
    }
}
