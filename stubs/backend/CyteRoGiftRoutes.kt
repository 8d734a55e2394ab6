// Stand-in for the shop backend's coupon-step endpoints (part of the BackendStub).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The coupon steps' calls: whether a sale page is a gift (its `isGift` in the data set's `salePages`),
 * and a shop's exchange locations by id (from its `stores`).
 */
class CyteRoGiftRoutes(private val data: BackendData) {

    /** The answer to GET [segments], or null when it names neither endpoint. */
    fun route(method: String, segments: List<String>, query: Map<String, String>): JsonElement? {
        if (method != "GET" || segments.getOrNull(0) != "webapi") return null
        return when {
            segments.size == 4 && segments[1] == "salepages" && segments[3] == "is-gift" -> JsonObject().apply {
                val page = data.edit { it.getAsJsonObject("salePages")?.getAsJsonObject(segments[2]) }
                addProperty("ReturnCode", "API0001")
                add("Data", JsonObject().apply { addProperty("IsGift", page?.get("isGift")?.asBoolean ?: false) })
            }
            segments.size == 4 && segments[1] == "shops" && segments[3] == "exchange-locations" -> JsonObject().apply {
                val ids = query["ids"].orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
                val stores = data.edit { data.shop(segments[2].toInt())?.getAsJsonArray("stores")?.map { it.asJsonObject }.orEmpty() }
                add("ExchangeLocationInfoList", JsonArray().apply {
                    stores.filter { it.get("id").asInt in ids }.forEach { store ->
                        add(JsonObject().apply { addProperty("locationId", store.get("id").asInt); add("name", store.get("name")) })
                    }
                })
            }
            else -> null
        }
    }
}
