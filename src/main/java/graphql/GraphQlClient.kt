/*
 * Sends a GraphQL query as a JSON POST through OkHttp and wraps the answer in a
 * LoginSettingsHolder. execute builds the body, blocks on the call, then rejects a non-2xx status,
 * and then an answer whose errors came without data. Only after both checks is the data parsed
 * into the query's data class.
 */
package graphql

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.graphql.api.GraphQlQuery
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A small GraphQL client: POSTs `{query, operationName, variables}` as JSON to an endpoint and
 * parses the answer's `data` into the query's Data class.
 */
class GraphQlClient(private val httpClient: OkHttpClient, private val gson: Gson) {

    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /** Runs [query] against [url] on the calling thread. */
    fun execute(url: String, query: GraphQlQuery<*>): LoginSettingsHolder {
        val body = JsonObject().apply {
            addProperty("query", query.document)
            addProperty("operationName", query.operationName)
            add("variables", gson.toJsonTree(query.variables()))
        }
        val request = Request.Builder()
            .url(url)
            .post(gson.toJson(body).toRequestBody(jsonType))
            .build()
        // use closes the response on every path, including the exceptions thrown below.
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw GraphQlException("${query.operationName}: HTTP ${response.code}")
            }
            val json = gson.fromJson(text, JsonObject::class.java)
                ?: throw GraphQlException("${query.operationName}: empty answer")
            val data = json.get("data")
            val errors = json.getAsJsonArray("errors")
            // Errors fail the call only when data is missing; an answer with both data and errors
            // returns the data and drops the errors.
            if ((data == null || data.isJsonNull) && errors != null && errors.size() > 0) {
                val message = errors[0].asJsonObject.get("message")?.asString ?: "error"
                throw GraphQlException("${query.operationName}: $message")
            }
            // Missing or JSON-null data gives a holder with null, not an exception.
            val parsed = if (data == null || data.isJsonNull) null else gson.fromJson(data, query.dataClass)
            return LoginSettingsHolder(parsed)
        }
    }
}
