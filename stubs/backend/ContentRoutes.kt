// Stand-in for the shop backend's album and article endpoints (part of the BackendStub).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The shop's albums and articles (`webapi/shops/{id}/albums` and `…/articles`, paged by pageIndex
 * and pageSize, and `webapi/articles/{id}`), answered from the shops' `albums` and `articles` in [data].
 */
class ContentRoutes(private val data: BackendData) {

    /** The answer to GET [segments], or null when it names none of these endpoints. */
    fun route(segments: List<String>, query: Map<String, String>): JsonElement? = data.edit { root ->
        when {
            segments.size == 4 && segments[0] == "webapi" && segments[1] == "shops" && segments[3] in LISTS -> {
                val items = data.shop(segments[2].toIntOrNull() ?: 0)?.getAsJsonArray(segments[3])?.toList().orEmpty()
                val size = query["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: items.size.coerceAtLeast(1)
                val page = items.drop((query["pageIndex"]?.toIntOrNull() ?: 0) * size).take(size)
                ok(JsonObject().apply {
                    add("List", JsonArray().apply { page.forEach { add(it.deepCopy()) } })
                    addProperty("TotalCount", items.size)
                })
            }
            segments.size == 3 && segments[0] == "webapi" && segments[1] == "articles" -> {
                val article = root.getAsJsonObject("shops").entrySet().asSequence()
                    .flatMap { it.value.asJsonObject.getAsJsonArray("articles")?.asSequence().orEmpty() }
                    .firstOrNull { it.asJsonObject.get("articleId")?.asString == segments[2] }
                article?.let { ok(it.deepCopy()) }
                    ?: JsonObject().apply { addProperty("ReturnCode", "API0404"); addProperty("Message", "No article ${segments[2]}") }
            }
            else -> null
        }
    }

    private fun ok(payload: JsonElement) = JsonObject().apply {
        addProperty("ReturnCode", "API0001")
        addProperty("Message", "")
        add("Data", payload)
    }

    private companion object {
        val LISTS = setOf("albums", "articles")
    }
}
