/*
 * Fetches welcome page data for the current shop id and locale on the background dispatcher. The
 * query also carries fixed app and device labels.
 */
package app.welcome

import app.api.GraphQlApiClient
import app.config.AppConfig
import app.coroutines.AppDispatchers
import com.torlanix.graphql.api.welcomePage.Android_welcomePageApiQuery
import kotlinx.coroutines.withContext

internal suspend fun welcomePageDataFetchCoroutine() = withContext(AppDispatchers.background) {
    GraphQlApiClient.fetchForShop(
        Android_welcomePageApiQuery(
            AppConfig.getShopId(),
            AppConfig.getLocale(),
            "AndroidApp",
            "Mobile"
        )
    )
}
