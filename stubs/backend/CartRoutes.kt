// Stand-in for the shop backend's shopping cart: part of the BackendStub.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The shopper's cart of each shop, kept in the shop's "cart" (which the promotion page changes too):
 * putting a SKU in (merged with the same SKU already there, up to its stock), reading what it holds
 * and how many pieces
 * (`GET webapi/shoppingcart/{shopId}/count`).
 */
class CartRoutes(private val data: BackendData, private val products: ProductRoutes) {

    /** The REST answer of the cart's calls, or null when [segments] name none of them. */
    fun rest(method: String, segments: List<String>, body: JsonObject): JsonElement? = when {
        method == "POST" && segments == listOf("webapi", "shoppingcart", "insert-item") -> insert(body)
        method == "GET" && segments.size == 4 && segments[0] == "webapi" && segments[1] == "shoppingcart" &&
            segments[3] == "count" -> answer("API0001", "", com.google.gson.JsonPrimitive(count(segments[2].toIntOrNull() ?: 0)))
        method == "GET" && segments.size == 4 && segments[0] == "webapi" && segments[1] == "shoppingcart" &&
            segments[3] == "product-qty" -> answer("API0001", "", items(segments[2].toIntOrNull() ?: 0).deepCopy())
        else -> null
    }

    /** The items (salePageId, skuId, qty) in shop [shopId]'s cart. */
    fun items(shopId: Int): JsonArray = data.edit {
        val shop = data.shop(shopId) ?: throw IllegalArgumentException("No shop $shopId")
        shop.getAsJsonArray("cart") ?: JsonArray().also { shop.add("cart", it) }
    }

    /** How many pieces shop [shopId]'s cart holds. */
    fun count(shopId: Int): Int = data.edit { items(shopId).sumOf { it.asJsonObject.get("qty").asInt } }

    /** API0001 with the cart's new count; API4001 when the SKU is unknown or not that many are in stock. */
    private fun insert(body: JsonObject): JsonElement {
        val shopId = body.get("shopId")?.asInt ?: 0
        val skuId = body.get("saleProductSKUId")?.asLong ?: 0
        val qty = body.get("qty")?.asInt ?: 0
        val sku = products.sku(skuId) ?: return answer("API4001", "No SKU $skuId", null)
        return data.edit {
            val items = items(shopId)
            val item = items.map { it.asJsonObject }.firstOrNull { it.get("skuId").asLong == skuId }
            val inCart = item?.get("qty")?.asInt ?: 0
            if (qty <= 0 || inCart + qty > sku.get("stock").asInt) return@edit answer("API4001", "Not enough stock", null)
            if (item != null) {
                item.addProperty("qty", inCart + qty)
            } else {
                items.add(JsonObject().apply {
                    add("salePageId", body.get("salePageId"))
                    addProperty("skuId", skuId)
                    addProperty("qty", qty)
                })
            }
            answer("API0001", "", com.google.gson.JsonPrimitive(count(shopId)))
        }
    }

    private fun answer(code: String, message: String, value: JsonElement?) = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("Message", message)
        add("Data", value ?: com.google.gson.JsonNull.INSTANCE)
    }
}
