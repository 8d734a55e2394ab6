/*
 * Fetches the retail store settings for the current shop id on the background dispatcher and
 * returns the fetch result unchanged.
 */
package app.welcome

import app.api.GraphQlApiClient
import app.config.AppConfig
import app.coroutines.AppDispatchers
import com.torlanix.graphql.api.welcomePage.Android_getRetailStoreSettingsQuery
import kotlinx.coroutines.withContext

internal suspend fun retailStoreSettingsFetchCoroutine() = withContext(AppDispatchers.background) {
    GraphQlApiClient.fetchForShop(Android_getRetailStoreSettingsQuery(AppConfig.getShopId()))
}
