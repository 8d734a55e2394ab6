/*
 * Fetches the welcome-page remote config for the current shop id on the background dispatcher. The
 * shop id is read when the coroutine runs.
 */
package app.welcome

import app.api.GraphQlApiClient
import app.config.AppConfig
import app.coroutines.AppDispatchers
import com.torlanix.graphql.api.remoteConfig.Android_getRemoteConfig_welcomePageQuery
import kotlinx.coroutines.withContext

internal suspend fun remoteConfigFetchCoroutine() = withContext(AppDispatchers.background) {
    GraphQlApiClient.fetchForShop(Android_getRemoteConfig_welcomePageQuery(AppConfig.getShopId()))
}
