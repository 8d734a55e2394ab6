// Stand-in for the shop backend's PX sale-list endpoint (part of the BackendStub).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The PX sale list's sub-categories: for a PX category of the shop's `pxSaleCategories`, the shop
 * categories it lists (id and title), in the data set's order; none for a category it does not know.
 */
class PxSaleRoutes(private val data: BackendData) {

    /** The answer to GET webapi/shops/{shopId}/px/categories/{categoryId}/sub-categories, or null for another call. */
    fun route(method: String, segments: List<String>): JsonElement? {
        if (method != "GET" || segments.size != 7 || segments[0] != "webapi" || segments[3] != "px" || segments[6] != "sub-categories") return null
        return data.edit {
            val shop = data.shop(segments[2].toInt())
            val categories = shop?.getAsJsonObject("categories")
            JsonArray().apply {
                shop?.getAsJsonObject("pxSaleCategories")?.getAsJsonArray(segments[5])?.forEach { id ->
                    val category = categories?.getAsJsonObject(id.asString) ?: return@forEach
                    add(JsonObject().apply { addProperty("id", id.asInt); add("name", category.get("title")) })
                }
            }
        }
    }
}
