/*
 * Runs the login-state GraphQL query on the background dispatcher and returns whatever the fetch
 * call produces.
 */
package app.welcome

import app.api.GraphQlApiClient
import app.coroutines.AppDispatchers
import com.torlanix.graphql.api.LoginStateQuery
import kotlinx.coroutines.withContext

internal suspend fun loginStateFetchCoroutine() = withContext(AppDispatchers.background) {
    GraphQlApiClient.fetch(LoginStateQuery())
}
