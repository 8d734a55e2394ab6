// Stand-in for the shop backend's product search (part of BackendStub), computed from the shop's
// products in shop-data.json.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Searches the products of all categories of a shop by title and part number (the shop's
 * `search.partNumbers`, keyed by salePageId), pages and sorts them; a scanned code is looked up
 * among the part numbers.
 */
class SearchRoutes(private val data: BackendData, private val baseUrl: () -> String) {

    /** The answer to a search ([segments] of its path, its [query]), or null for another endpoint. */
    fun route(method: String, segments: List<String>, query: Map<String, String>): JsonElement? {
        if (method == "GET" && segments.size == 4 && segments[0] == "webapi" && segments[1] == "shops" && segments[3] == "scan-result") {
            return data.edit { scanResult(segments[2].toIntOrNull() ?: 0, query["code"].orEmpty().trim()) }
        }
        if (method != "GET" || segments.size !in 4..5 || segments[0] != "api" || segments[1] != "shops" || segments[3] != "search") return null
        val shopId = segments[2].toIntOrNull() ?: return null
        return data.edit {
            when (segments.getOrNull(4)) {
                null -> search(shopId, query)
                "hotKeywords" -> section(shopId)?.getAsJsonArray("hotKeywords")?.deepCopy() ?: JsonArray()
                "suggestions" -> suggestions(shopId, query["keyword"].orEmpty().trim().lowercase())
                else -> null
            }
        }
    }

    /** The titles (up to ten) of the shop's products whose title contains [keyword]. */
    private fun suggestions(shopId: Int, keyword: String): JsonArray = JsonArray().apply {
        if (keyword.isEmpty()) return@apply
        products(shopId).map { it.get("title").asString }.filter { it.lowercase().contains(keyword) }.take(10).forEach { add(it) }
    }

    /** The sale page whose part number is the scanned [code] (API0001 with its id), or API0002. */
    private fun scanResult(shopId: Int, code: String): JsonObject = JsonObject().apply {
        val product = products(shopId).firstOrNull { partNumber(shopId, it).equals(code, ignoreCase = true) }
        addProperty("ReturnCode", if (product != null) "API0001" else "API0002")
        addProperty("Message", if (product != null) "" else "Unknown code $code")
        product?.let { add("Data", it.get("salePageId")) }
    }

    private fun section(shopId: Int): JsonObject? = data.shop(shopId)?.getAsJsonObject("search")

    private fun partNumber(shopId: Int, product: JsonObject): String? =
        section(shopId)?.getAsJsonObject("partNumbers")?.get(product.get("salePageId").asString)?.asString

    /** Every product of the shop once, in category order. */
    private fun products(shopId: Int): List<JsonObject> =
        data.shop(shopId)?.getAsJsonObject("categories")?.entrySet().orEmpty()
            .flatMap { it.value.asJsonObject.getAsJsonArray("products").map { p -> p.asJsonObject } }
            .distinctBy { it.get("salePageId").asInt }

    private fun search(shopId: Int, query: Map<String, String>): JsonObject {
        val keyword = query["keyword"].orEmpty().trim().removeSurrounding("\"").lowercase()
        val exact = query["isExactMatch"] == "true"
        val min = query["minPrice"]?.toDoubleOrNull()
        val max = query["maxPrice"]?.toDoubleOrNull()
        val found = products(shopId).filter { product ->
            val title = product.get("title").asString.lowercase()
            val part = partNumber(shopId, product)?.lowercase()
            keyword.isNotEmpty() &&
                (title.contains(keyword) || if (exact) part == keyword else part?.contains(keyword) == true)
        }
        val priced = found.filter { product ->
            val price = product.get("price").asDouble
            (min == null || price >= min) && (max == null || price <= max)
        }
        val sorted = when (query["orderBy"]) {
            "Newest" -> priced.sortedByDescending { it.get("salePageId").asInt }
            "PriceAsc" -> priced.sortedBy { it.get("price").asDouble }
            "PriceDesc" -> priced.sortedByDescending { it.get("price").asDouble }
            "Sales" -> priced.sortedByDescending { it.get("sales").asInt }
            else -> priced
        }
        val start = query["startIndex"]?.toIntOrNull() ?: 0
        val count = query["count"]?.toIntOrNull() ?: 50
        val page = sorted.drop(start).take(count)
        return JsonObject().apply {
            add("products", JsonArray().apply {
                page.forEach { product ->
                    add(JsonObject().apply {
                        listOf("salePageId", "title", "price", "suggestPrice").forEach { add(it, product.get(it)) }
                        addProperty("picUrl", "${baseUrl()}images/salepage-${product.get("salePageId").asInt}.png")
                        addProperty("isSoldOut", false)
                    })
                }
            })
            addProperty("totalCount", sorted.size)
            addProperty("nextIndex", if (start + page.size < sorted.size) start + page.size else -1)
            // Without a match, the shop's hot keywords are suggested instead.
            add("suggestions", if (sorted.isEmpty()) section(shopId)?.getAsJsonArray("hotKeywords")?.deepCopy() ?: JsonArray() else JsonArray())
            found.map { it.get("price").asDouble }.let { prices ->
                if (prices.isNotEmpty()) {
                    addProperty("minPrice", prices.min())
                    addProperty("maxPrice", prices.max())
                }
            }
        }
    }
}
