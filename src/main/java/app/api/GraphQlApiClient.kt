package app.api

import com.torlanix.graphql.api.GraphQlQuery
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import graphql.GraphQlClient

/**
 * Runs GraphQL queries on the calling thread and gives their data: [fetch] on the per-member
 * endpoint, [fetchForShop] on the cached shop-wide one.
 */
object GraphQlApiClient {

    private val client by lazy { GraphQlClient(TorlaNixApiClient.httpClient, TorlaNixApiClient.gson) }

    /** The data of [query] from the per-member endpoint; throws when there is none. */
    @JvmStatic
    fun <D> fetch(query: GraphQlQuery<D>): D = run(TorlaNixApiClient.GRAPHQL_PATH, query)

    /** The data of [query] from the cached shop-wide endpoint; throws when there is none. */
    @JvmStatic
    fun <D> fetchForShop(query: GraphQlQuery<D>): D = run(TorlaNixApiClient.GRAPHQL_CDN_PATH, query)

    @Suppress("UNCHECKED_CAST")
    private fun <D> run(path: String, query: GraphQlQuery<D>): D {
        val data = client.execute(ApiEndpoint.baseUrl + path, query).data
            ?: throw IllegalStateException("${query.operationName}: no data")
        return data as D
    }
}
