/*
 * Runs the app-state GraphQL query on the background dispatcher and returns whatever the fetch
 * call produces.
 */
package app.welcome

import app.api.GraphQlApiClient
import app.coroutines.AppDispatchers
import com.torlanix.graphql.api.AppStateQuery
import kotlinx.coroutines.withContext

internal suspend fun appStateFetchCoroutine() = withContext(AppDispatchers.background) {
    GraphQlApiClient.fetch(AppStateQuery())
}
