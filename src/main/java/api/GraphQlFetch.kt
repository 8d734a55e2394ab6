/*
 * Posts a GraphQL query as a JSON body on the IO dispatcher and turns the answer into a
 * QueryResponse of typed data plus errors. The two public extensions differ only in the path: the
 * cached shop-wide endpoint or the real-time one. A failed HTTP status or an empty body throws
 * GraphQlException, while GraphQL errors come back in the list.
 */
package api

import com.google.gson.JsonObject
import com.torlanix.graphql.api.GraphQlQuery
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import graphql.GraphQlException
import graphql.QueryError
import graphql.QueryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Runs this query on the cached shop-wide GraphQL endpoint and gives its data and errors. */
suspend fun <D> GraphQlQuery<D>.fetchData(): QueryResponse<D> = fetch(this, TorlaNixApiClient.GRAPHQL_CDN_PATH)

/** Runs this query on the uncached GraphQL endpoint (real-time answers) and gives its data and errors. */
suspend fun <D> GraphQlQuery<D>.fetchRealtimeData(): QueryResponse<D> = fetch(this, TorlaNixApiClient.GRAPHQL_PATH)

/**
 * The switch to Dispatchers.IO is needed because execute() blocks its thread until the answer
 * arrives.
 */
private suspend fun <D> fetch(query: GraphQlQuery<D>, path: String): QueryResponse<D> = withContext(Dispatchers.IO) {
    val gson = TorlaNixApiClient.gson
    val body = JsonObject().apply {
        addProperty("query", query.document)
        addProperty("operationName", query.operationName)
        add("variables", gson.toJsonTree(query.variables()))
    }
    val request = Request.Builder()
        .url(ApiEndpoint.baseUrl + path)
        .post(gson.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType()))
        .build()
    // The use block closes the response even when one of the throws below leaves it.
    TorlaNixApiClient.httpClient.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw GraphQlException("${query.operationName}: HTTP ${response.code}")
        // An empty body becomes "", which Gson reads as null, so it ends in the "empty answer"
        // exception.
        val json = gson.fromJson(response.body?.string().orEmpty(), JsonObject::class.java)
            ?: throw GraphQlException("${query.operationName}: empty answer")
        // A missing or JSON-null "data" gives null data instead of a parse failure.
        val data = json.get("data")?.takeUnless { it.isJsonNull }?.let { gson.fromJson(it, query.dataClass) }
        val errors = json.getAsJsonArray("errors")?.map { element ->
            val error = element.asJsonObject
            val extensions = error.getAsJsonObject("extensions")
            // Primitive extension values keep their plain text, and objects or arrays keep their
            // JSON: {"code":"X","path":[1]} gives code=X and path=[1].
            val attributes = extensions?.entrySet()?.associate { (key, value) ->
                key to if (value.isJsonPrimitive) value.asString else value.toString()
            }.orEmpty()
            // An error without a message gets "".
            QueryError(error.get("message")?.asString ?: "", attributes)
        }.orEmpty()
        QueryResponse(data, errors)
    }
}
