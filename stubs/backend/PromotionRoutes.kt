// Stand-in for the shop backend's promotion endpoints (and the cart and favourites they change).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** The most products one page of a promotion's list holds, whatever size is asked for. */
private const val PROMOTION_PAGE_SIZE = 2

/** The stock of a product whose data gives none. */
private const val DEFAULT_STOCK = 99

/**
 * Answers the promotion page's REST calls (api.PromotionApiService) from the shop's "promotions"
 * (rules, groups with their products, member-card scopes, gifts) and its products, and keeps the
 * shop's "cart" (one cart for the device) and "favorites". [route] gives null for other requests.
 */
class PromotionRoutes(private val data: BackendData) {

    fun route(method: String, segments: List<String>, query: Map<String, String>, body: JsonElement?): JsonElement? {
        if (segments.size < 3 || segments[0] != "api") return null
        if (segments[1] == "salepages") {
            return when {
                method == "GET" && segments.size == 4 && segments[3] == "realtime" -> data.edit { realTime(segments[2].toInt()) }
                method == "POST" && segments[2] == "selling-qty" -> data.edit { sellingQty(body as JsonArray) }
                else -> null
            }
        }
        if (segments[1] != "shops") return null
        val shopId = segments[2].toIntOrNull() ?: return null
        val rest = segments.drop(3)
        return data.edit {
            val shop = data.shop(shopId) ?: return@edit null
            when {
                method == "GET" && rest.size == 2 && rest[0] == "promotions" -> detail(shop, rest[1].toInt(), query["memberCardId"]?.toLongOrNull() ?: 0)
                method == "GET" && rest.size == 3 && rest[0] == "promotions" && rest[2] == "user-scopes" -> userScopes(shop, rest[1].toInt())
                method == "GET" && rest.size == 3 && rest[0] == "promotions" && rest[2] == "salepages" -> salePages(shop, rest[1].toInt(), query)
                method == "GET" && rest.size == 3 && rest[0] == "promotions" && rest[2] == "matched-cart" -> matchedCart(shop, rest[1].toInt())
                method == "GET" && rest.size == 3 && rest[0] == "salepages" && rest[2] == "v2-info" -> v2Info(shop, rest[1].toInt())
                method == "POST" && rest == listOf("cart", "items") -> updateCart(shop, body as JsonObject)
                method == "POST" && rest == listOf("favorites") -> addFavorite(shop, body as JsonObject)
                else -> null
            }
        }
    }

    private fun promotion(shop: JsonObject, promotionId: Int): JsonObject? =
        shop.getAsJsonObject("promotions")?.getAsJsonObject(promotionId.toString())

    /** A product of the shop's categories by sale page id. */
    private fun product(salePageId: Int): JsonObject? = data.edit { root ->
        root.getAsJsonObject("shops").entrySet().flatMap { shop ->
            shop.value.asJsonObject.getAsJsonObject("categories")?.entrySet()?.flatMap { it.value.asJsonObject.getAsJsonArray("products") }.orEmpty()
        }.map { it.asJsonObject }.firstOrNull { it.get("salePageId").asInt == salePageId }
    }

    /** The product's one SKU: its id is the sale page id with a 1 appended. */
    private fun skuId(salePageId: Int): Long = salePageId * 10L + 1

    /** The promotion with its groups (without their product lists); prompts tell a member outside its member cards so. */
    private fun detail(shop: JsonObject, promotionId: Int, memberCardId: Long): JsonElement {
        val promotion = promotion(shop, promotionId) ?: return answer("API0003", "No promotion $promotionId", null)
        val result = promotion.deepCopy()
        listOf("memberCardIds", "outsideScopePrompt").forEach { result.remove(it) }
        result.addProperty("promotionId", promotionId)
        result.add("groupList", JsonArray().apply {
            promotion.getAsJsonArray("groupList")?.forEach { group ->
                add(group.asJsonObject.deepCopy().apply { remove("products") })
            }
        })
        val cards = promotion.getAsJsonArray("memberCardIds")?.map { it.asLong }.orEmpty()
        val prompts = JsonArray()
        if (cards.isNotEmpty() && memberCardId !in cards) {
            prompts.add(JsonObject().apply { add("message", promotion.get("outsideScopePrompt")) })
        }
        result.add("prompts", prompts)
        return answer("API0001", "", result)
    }

    /** The member card the device matches the promotion's scope with: none without a member, so API0002. */
    private fun userScopes(shop: JsonObject, promotionId: Int): JsonElement {
        val promotion = promotion(shop, promotionId) ?: return answer("API0003", "No promotion $promotionId", null)
        val cards = promotion.getAsJsonArray("memberCardIds")?.map { it.asLong }.orEmpty()
        return if (cards.isEmpty()) {
            answer("API0001", "", JsonObject().apply { addProperty("memberCardId", 0) })
        } else {
            answer("API0002", "Not in the promotion's member scope", null)
        }
    }

    /**
     * One page of the products of a group: the callers send the category id as pageIndex, the start
     * index as pageSize and the count as filter; the tag comes as tagId, or as keyword with the next
     * start index as the token (sortBy). An empty tag lists every group's products.
     */
    private fun salePages(shop: JsonObject, promotionId: Int, query: Map<String, String>): JsonElement {
        val promotion = promotion(shop, promotionId) ?: return answer("API0003", "No promotion $promotionId", null)
        val tag = query["tagId"] ?: query["keyword"].orEmpty()
        val start = query["sortBy"]?.toIntOrNull() ?: query["pageSize"]?.toIntOrNull() ?: 0
        val count = minOf(query["filter"]?.toIntOrNull() ?: PROMOTION_PAGE_SIZE, PROMOTION_PAGE_SIZE)
        val ids = promotion.getAsJsonArray("groupList").map { it.asJsonObject }
            .filter { tag.isEmpty() || it.get("tagId").asString == tag }
            .flatMap { group -> group.getAsJsonArray("products").map { it.asInt } } +
            // A gift rule's tag lists its gifts.
            promotion.getAsJsonArray("giftRules")?.map { it.asJsonObject }.orEmpty()
                .filter { tag.isNotEmpty() && it.get("promotionTag")?.asString == tag }
                .flatMap { rule -> rule.getAsJsonArray("products").map { it.asInt } }
        val page = ids.drop(start).take(count)
        return answer("API0001", "", JsonObject().apply {
            addProperty("totalCount", ids.size)
            add("salePageList", JsonArray().apply {
                page.mapNotNull { product(it) }.forEach { product ->
                    add(JsonObject().apply {
                        listOf("salePageId", "title", "price", "suggestPrice").forEach { add(it, product.get(it)) }
                        add("promotionPriceList", JsonArray())
                    })
                }
            })
            if (start + page.size < ids.size) addProperty("nextResultToken", (start + page.size).toString())
        })
    }

    /** The cart items whose sale page is one of the promotion's products, with the group they belong to. */
    private fun matchedCart(shop: JsonObject, promotionId: Int): JsonElement {
        val promotion = promotion(shop, promotionId) ?: return answer("API0003", "No promotion $promotionId", null)
        val tags = HashMap<Int, String>()
        promotion.getAsJsonArray("groupList").forEach { group ->
            group.asJsonObject.getAsJsonArray("products").forEach { tags[it.asInt] = group.asJsonObject.get("tagId").asString }
        }
        val items = JsonArray()
        shop.getAsJsonArray("cart")?.map { it.asJsonObject }?.filter { it.get("salePageId").asInt in tags }?.forEach { item ->
            val salePageId = item.get("salePageId").asInt
            val product = product(salePageId)
            items.add(JsonObject().apply {
                addProperty("salePageId", salePageId)
                add("saleProductSKUId", item.get("skuId"))
                add("title", product?.get("title"))
                add("qty", item.get("qty"))
                add("price", product?.get("price"))
                add("promotionPriceList", JsonArray())
                addProperty("tagId", tags[salePageId])
            })
        }
        return answer("API0001", "", items)
    }

    private fun v2Info(shop: JsonObject, salePageId: Int): JsonElement {
        val product = product(salePageId) ?: return JsonObject().apply { addProperty("returnCode", "API0003") }
        return JsonObject().apply {
            addProperty("returnCode", "API0001")
            listOf("salePageId", "title", "price", "suggestPrice").forEach { add(it, product.get(it)) }
            addProperty("statusDef", "Normal")
            add("skuPropertySetList", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("SaleProductSKUId", skuId(salePageId))
                    addProperty("propertyName", "")
                    add("price", product.get("price"))
                })
            })
        }
    }

    /** The product's stock: its "stock", else [DEFAULT_STOCK]. */
    private fun stock(salePageId: Int): Int = product(salePageId)?.get("stock")?.asInt ?: DEFAULT_STOCK

    private fun realTime(salePageId: Int): JsonElement = JsonObject().apply {
        addProperty("isSoldOut", stock(salePageId) == 0)
        addProperty("sellingQty", stock(salePageId))
    }

    private fun sellingQty(skuIds: JsonArray): JsonElement = JsonObject().apply {
        add("data", JsonArray().apply {
            skuIds.forEach { sku ->
                add(JsonObject().apply {
                    addProperty("SaleProductSKUId", sku.asLong)
                    addProperty("SellingQty", stock((sku.asLong / 10).toInt()))
                })
            }
        })
    }

    /** Sets a SKU's quantity in the cart ([body] salePageId, skuId, qty); 0 removes it. Answers the cart. */
    private fun updateCart(shop: JsonObject, body: JsonObject): JsonElement {
        val salePageId = body.get("salePageId").asInt
        val skuId = body.get("skuId").asLong
        val qty = body.get("qty").asInt
        if (product(salePageId) == null) return answer("API0003", "No product $salePageId", null)
        if (qty > stock(salePageId)) return answer("API0002", "Only ${stock(salePageId)} left", null)
        val cart = shop.getAsJsonArray("cart") ?: JsonArray().also { shop.add("cart", it) }
        cart.removeAll { it.asJsonObject.get("skuId").asLong == skuId }
        if (qty > 0) {
            cart.add(JsonObject().apply {
                addProperty("salePageId", salePageId)
                addProperty("skuId", skuId)
                addProperty("qty", qty)
            })
        }
        return answer("API0001", "", cart.deepCopy())
    }

    /** Adds a sale page to the favourites. */
    private fun addFavorite(shop: JsonObject, body: JsonObject): JsonElement {
        val favorites = shop.getAsJsonArray("favorites") ?: JsonArray().also { shop.add("favorites", it) }
        val salePageId = body.get("salePageId")
        if (salePageId !in favorites) favorites.add(salePageId)
        return answer("API0001", "", favorites.deepCopy())
    }

    private fun answer(code: String, message: String, payload: JsonElement?) = JsonObject().apply {
        addProperty("returnCode", code)
        addProperty("message", message)
        add("data", payload ?: JsonNull.INSTANCE)
    }
}
