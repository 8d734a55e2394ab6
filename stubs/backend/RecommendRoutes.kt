// Stand-in for the shop backend's recommendation endpoints (part of BackendStub), and for the
// recommendation engine that the recommendation SDKs' stand-ins (stubs/quantumgraph, stubs/insider)
// ask; all computed from the shop's products in shop-data.json.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * The shop's recommendation config for a setting id (`recommendationConfigs`), sale pages looked
 * up by ids, and recommendations: a scenario's (`recommendScenarios`: its title) best sellers of
 * the shop, of a category, or of a product's category without that product.
 */
class RecommendRoutes(
    private val data: BackendData,
    private val products: ProductRoutes,
    private val baseUrl: () -> String,
) {

    /** The answer to [segments] and [query], or null for another endpoint. */
    fun route(method: String, segments: List<String>, query: Map<String, String>): JsonElement? {
        if (method != "GET") return null
        if (segments == listOf("recommend", "products")) return recommend(query)
        if (segments.size != 4 || segments[0] != "webapi" || segments[1] != "shops") return null
        val shopId = segments[2].toIntOrNull() ?: return null
        return when (segments[3]) {
            "recommendation-config" -> JsonObject().apply {
                val configs = data.shop(shopId)?.getAsJsonObject("recommendationConfigs")
                add("Data", configs?.get(query["recommendationSettingId"].orEmpty())?.deepCopy() ?: JsonNull.INSTANCE)
            }
            "salepages" -> JsonObject().apply {
                add("data", JsonArray().apply {
                    query["ids"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { id ->
                        products.salePage(shopId, id)?.let { add(card(id, it)) }
                    }
                })
            }
            else -> null
        }
    }

    /** A sale page as a product card shows it. */
    private fun card(id: String, page: JsonObject) = JsonObject().apply {
        addProperty("salePageId", id.toInt())
        add("title", page.get("title"))
        add("price", page.get("price"))
        add("suggestPrice", page.get("suggestPrice") ?: page.get("price"))
        addProperty("picUrl", "${baseUrl()}images/salepage-$id.png")
        addProperty("priceDisplayType", "Price")
        addProperty("isSoldOut", page.getAsJsonArray("skus")?.none { it.asJsonObject.get("stock").asInt > 0 } ?: false)
        addProperty("isComingSoon", false)
        addProperty("statusDef", "Normal")
        addProperty("isRestricted", false)
    }

    /**
     * Up to `num` product ids for `scenarioId` of shop `shopId`, best sellers first: of category
     * `category` when given, else of item `itemId`'s category without it, else of the whole shop.
     */
    private fun recommend(query: Map<String, String>): JsonElement {
        val shopId = query["shopId"]?.toIntOrNull() ?: 0
        val scenarioId = query["scenarioId"].orEmpty()
        val categories = data.shop(shopId)?.getAsJsonObject("categories") ?: JsonObject()
        val all = categories.entrySet().flatMap { (categoryId, category) ->
            category.asJsonObject.getAsJsonArray("products").map { categoryId to it.asJsonObject }
        }
        val itemId = query["itemId"].orEmpty()
        val category = query["category"]?.takeIf { it.isNotEmpty() }
            ?: all.firstOrNull { it.second.get("salePageId").asString == itemId }?.first
        val picked = all.filter { (categoryId, product) ->
            (category == null || categoryId == category) && product.get("salePageId").asString != itemId
        }.map { it.second }.distinctBy { it.get("salePageId").asString }
            .sortedByDescending { it.get("sales")?.asInt ?: 0 }
            .take(query["num"]?.toIntOrNull() ?: 40)
        return JsonObject().apply {
            addProperty("recId", "$scenarioId-${category ?: "all"}")
            addProperty("modelId", scenarioId)
            add("title", data.shop(shopId)?.getAsJsonObject("recommendScenarios")?.get(scenarioId) ?: JsonNull.INSTANCE)
            add("items", JsonArray().apply {
                picked.forEach { add(JsonObject().apply { add("productId", it.get("salePageId")) }) }
            })
        }
    }
}
