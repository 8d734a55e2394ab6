// Stand-in for the shop backend's store and shop-information endpoints (part of the BackendStub).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The shop's stores (`webapi/shops/{id}/locations…`: all, by city, by area, overseas, and the
 * cities with their areas, and a store's introduction page), its information and its introduction
 * with the customer-service channels, answered from the shop's `stores`, `shopInformation` and
 * `customerServices` in [data]. A store with an `introductionPage` gets its URL on this server.
 */
class StoreRoutes(private val data: BackendData, private val baseUrl: () -> String) {

    /** The answer to GET [path] (webapi[/cdn]/shops/{id}/…), or null when it names none of these endpoints. */
    fun route(path: List<String>, query: Map<String, String>): JsonElement? {
        val segments = path - "cdn"
        if (segments.getOrNull(0) != "webapi" || segments.getOrNull(1) != "shops") return null
        val shopId = segments.getOrNull(2)?.toIntOrNull() ?: return null
        val endpoint = segments.drop(3).joinToString("/")
        if (endpoint != "information" && endpoint != "introduction" && !endpoint.startsWith("locations")) return null
        return data.edit<JsonElement?> {
            val shop = data.shop(shopId) ?: return@edit null
            val stores = shop.getAsJsonArray("stores")?.map { it.asJsonObject }.orEmpty()
            fun int(name: String) = query[name]?.toIntOrNull() ?: 0
            when (endpoint) {
                "locations" -> list(shopId, nearestFirst(stores, query["lat"]?.toDoubleOrNull(), query["lng"]?.toDoubleOrNull()))
                "locations/by-city" -> {
                    val inCity = stores.filter { it.int("cityId") == int("cityId") }
                    val size = int("pageSize").takeIf { it > 0 } ?: inCity.size
                    list(shopId, inCity.drop(int("pageIndex") * size).take(size)).apply { addProperty("totalCount", inCity.size) }
                }
                "locations/by-area" -> list(shopId, stores.filter {
                    it.int("areaId") == int("regionId") && (int("cityId") == 0 || it.int("cityId") == int("cityId"))
                })
                "locations/oversea" -> list(shopId, stores.filter {
                    it.int("domestic") == 0 && (int("countryId") == 0 || it.int("countryId") == int("countryId"))
                })
                "locations/city-areas" -> cityAreas(stores)
                "locations/${segments.getOrNull(4)}/introduction.html" ->
                    stores.firstOrNull { it.int("id") == segments[4].toIntOrNull() }?.get("introductionPage")
                "information" -> shop.get("shopInformation")?.deepCopy()
                "introduction" -> JsonObject().apply {
                    add("customerServices", shop.get("customerServices")?.deepCopy() ?: JsonArray())
                }
                else -> null
            }
        }
    }

    private fun JsonObject.int(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0

    private fun list(shopId: Int, stores: List<JsonObject>) = JsonObject().apply {
        add("list", JsonArray().apply {
            stores.forEach { store ->
                add(store.deepCopy().apply {
                    if (has("introductionPage")) {
                        remove("introductionPage")
                        addProperty("introductionMulHtmlUrl", "${baseUrl()}webapi/shops/$shopId/locations/${store.int("id")}/introduction.html")
                    }
                })
            }
        })
    }

    /** The stores, nearest to ([lat], [lng]) first when both are given. */
    private fun nearestFirst(stores: List<JsonObject>, lat: Double?, lng: Double?): List<JsonObject> {
        if (lat == null || lng == null) return stores
        fun squared(store: JsonObject): Double {
            val dLat = store.get("latitude").asDouble - lat
            val dLng = store.get("longitude").asDouble - lng
            return dLat * dLat + dLng * dLng
        }
        return stores.sortedBy { squared(it) }
    }

    /** The cities of the domestic stores, in order of first appearance, each with its areas. */
    private fun cityAreas(stores: List<JsonObject>): JsonObject {
        val cities = LinkedHashMap<Int, JsonObject>()
        stores.filter { it.int("cityId") != 0 }.forEach { store ->
            val city = cities.getOrPut(store.int("cityId")) {
                node(store.int("cityId"), "City", store.get("cityName")?.asString).apply { add("cityAreaDataAreaLists", JsonArray()) }
            }
            val areas = city.getAsJsonArray("cityAreaDataAreaLists")
            if (areas.none { it.asJsonObject.int("id") == store.int("areaId") }) {
                areas.add(node(store.int("areaId"), "Area", store.get("areaName")?.asString))
            }
        }
        return JsonObject().apply {
            add("cityAreaListData", JsonObject().apply { add("lists", JsonArray().apply { cities.values.forEach { add(it) } }) })
        }
    }

    private fun node(id: Int, type: String, name: String?) = JsonObject().apply {
        addProperty("id", id)
        addProperty("type", type)
        addProperty("name", name)
    }
}
