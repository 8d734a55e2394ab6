// Stand-in for the shop backend's product (sale page) endpoints: part of the BackendStub.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * The product page's calls, answered from the data set's "salePages" (or, for a product that has
 * no page of its own there, from its entry in a category list, with one SKU): the sale page's main,
 * extra and real-time GraphQL queries, the back-in-stock alerts, the SKUs' selling quantities and the
 * nearby stores' stocks.
 */
class ProductRoutes(private val data: BackendData, private val baseUrl: () -> String) {

    /** The GraphQL answer of [operation], or null when it is not a product-page query. */
    fun graphQl(operation: String?, variables: JsonObject): JsonObject? {
        val shopId = variables.get("shopId")?.asInt ?: 0
        val id = variables.get("id")?.asString ?: variables.get("salePageId")?.asString ?: ""
        return when (operation) {
            "Android_salePage", "Android_salePage_extra", "Android_salePage_realtime_info" -> {
                val page = salePage(shopId, id) ?: return notFound(id)
                val salePage = when (operation) {
                    "Android_salePage" -> JsonObject().apply { add("mainInfo", mainInfo(shopId, id.toInt(), page)) }
                    "Android_salePage_extra" -> extra(id.toInt(), page)
                    else -> realtime(page)
                }
                JsonObject().apply { add("data", JsonObject().apply { add("salePage", salePage) }) }
            }
            "Android_getBackInStock" -> {
                val alerts = data.edit { it.getAsJsonObject("backInStockAlerts")?.getAsJsonArray(id)?.deepCopy() } ?: JsonArray()
                val list = JsonArray().apply { alerts.forEach { add(JsonObject().apply { add("id", it) }) } }
                JsonObject().apply {
                    add("data", JsonObject().apply {
                        add("backInStock", JsonObject().apply {
                            add("subscribedSku", JsonObject().apply { add("skuList", list) })
                        })
                    })
                }
            }
            else -> null
        }
    }

    /** The REST answer of the product page's calls, or null when [segments] name none of them. */
    fun rest(method: String, segments: List<String>, body: JsonObject): JsonElement? {
        if (method == "GET" && segments.size == 4 && segments[0] == "webapi" && segments[1] == "salepages" &&
            segments[3] == "nearby-store-stocks") return storeStocks(segments[2])
        if (method != "POST" || segments != listOf("webapi", "salepages", "selling-qty")) return null
        val ids = body.get("skuIds")?.asString.orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
        return JsonArray().apply {
            ids.forEach { skuId ->
                val sku = sku(skuId) ?: return@forEach
                add(JsonObject().apply {
                    addProperty("SaleProductSKUId", skuId)
                    addProperty("SellingQty", sku.get("stock").asInt)
                    addProperty("StockQty", sku.get("stock").asInt)
                })
            }
        }
    }

    /** The SKU [skuId] of any sale page (its id, name, price and stock), or null. */
    fun sku(skuId: Long): JsonObject? = data.edit { root ->
        root.getAsJsonObject("shops").keySet().asSequence().flatMap { shop -> salePages(shop.toInt()).asSequence() }
            .flatMap { it.getAsJsonArray("skus").map { sku -> sku.asJsonObject } }
            .firstOrNull { it.get("id").asLong == skuId }
    }

    /** Every sale page of shop [shopId]: the data set's pages and the category products without one. */
    private fun salePages(shopId: Int): List<JsonObject> {
        val categories = data.shop(shopId)?.getAsJsonObject("categories") ?: return emptyList()
        val ids = categories.entrySet().flatMap { (_, category) ->
            category.asJsonObject.getAsJsonArray("products").map { it.asJsonObject.get("salePageId").asString }
        } + data.edit { it.getAsJsonObject("salePages")?.keySet().orEmpty() }
        return ids.distinct().mapNotNull { salePage(shopId, it) }
    }

    /** Sale page [id]: its own entry, else built from its category product entry with one SKU in stock. */
    fun salePage(shopId: Int, id: String): JsonObject? = data.edit { root ->
        root.getAsJsonObject("salePages")?.getAsJsonObject(id) ?: run {
            val categories = data.shop(shopId)?.getAsJsonObject("categories") ?: return@run null
            categories.entrySet().firstNotNullOfOrNull { (categoryId, category) ->
                category.asJsonObject.getAsJsonArray("products").map { it.asJsonObject }
                    .firstOrNull { it.get("salePageId").asString == id }?.let { product ->
                        JsonObject().apply {
                            listOf("title", "price", "suggestPrice").forEach { add(it, product.get(it)) }
                            addProperty("categoryId", categoryId.toInt())
                            add("skus", JsonArray().apply {
                                add(JsonObject().apply {
                                    addProperty("id", id.toLong() * 10 + 1)
                                    addProperty("name", "")
                                    add("price", product.get("price"))
                                    addProperty("stock", 10)
                                })
                            })
                        }
                    }
            }
        }
    }

    private fun mainInfo(shopId: Int, id: Int, page: JsonObject) = JsonObject().apply {
        addProperty("salePageId", id)
        add("title", page.get("title"))
        addProperty("statusDef", "Normal")
        add("soldOutActionType", page.get("soldOutActionType") ?: JsonNull.INSTANCE)
        add("price", page.get("price"))
        add("suggestPrice", page.get("suggestPrice") ?: page.get("price"))
        addProperty("isRestricted", page.get("isRestricted")?.asBoolean ?: false)
        add("shopCategoryId", page.get("categoryId"))
        add("imageList", JsonArray().apply {
            add(JsonObject().apply { addProperty("PicUrl", "${baseUrl()}images/salepage-$id.png") })
        })
        add("skuPropertySetList", JsonArray().apply {
            page.getAsJsonArray("skus").forEach { item ->
                val sku = item.asJsonObject
                add(JsonObject().apply {
                    add("SaleProductSKUId", sku.get("id"))
                    add("propertyName", sku.get("name"))
                    add("price", sku.get("price"))
                    add("SuggestPrice", page.get("suggestPrice") ?: sku.get("price"))
                    add("SellingQty", sku.get("stock"))
                    add("StockQty", sku.get("stock"))
                    addProperty("OnceQty", 10)
                    addProperty("IsShow", true)
                })
            }
        })
        add("promotions", JsonArray().apply {
            page.getAsJsonArray("promotions")?.forEach { item ->
                val promotion = item.asJsonObject
                add(JsonObject().apply {
                    add("id", promotion.get("id"))
                    add("name", promotion.get("name"))
                    add("typeDef", promotion.get("type"))
                    add("discountTypeDef", promotion.get("type"))
                    add("salePagePromotionLabel", promotion.get("label"))
                    add("startDateTime", date(promotion.get("start").asLong))
                    add("endDateTime", date(promotion.get("end").asLong))
                    add("promotionTargetMemberTierList", JsonArray())
                })
            }
            // The shop's promotion-engine promotions whose groups hold this sale page.
            data.shop(shopId)?.getAsJsonObject("promotions")?.entrySet()?.forEach { (promotionId, item) ->
                val promotion = item.asJsonObject
                if (promotion.getAsJsonArray("groupList").none { group -> group.asJsonObject.getAsJsonArray("products").any { it.asInt == id } }) return@forEach
                add(JsonObject().apply {
                    addProperty("id", promotionId.toInt())
                    add("name", promotion.get("name"))
                    addProperty("isPromotionEngine", true)
                    add("startDateTime", date(promotion.getAsJsonObject("startDateTime").get("timeLong").asLong))
                    add("endDateTime", date(promotion.getAsJsonObject("endDateTime").get("timeLong").asLong))
                    add("promotionTargetMemberTierList", JsonArray())
                })
            }
        })
        add("eCoupons", JsonArray().apply {
            add(JsonObject().apply {
                add("CyteRoList", JsonArray().apply {
                    page.getAsJsonArray("coupons")?.forEach { item ->
                        val coupon = item.asJsonObject
                        add(JsonObject().apply {
                            add("Id", coupon.get("id"))
                            addProperty("SalePageId", id)
                            add("DiscountTypeDef", coupon.get("discountType"))
                            add("DiscountPrice", coupon.get("discountPrice"))
                            add("StartDateTime", date(coupon.get("start").asLong))
                            add("EndDateTime", date(coupon.get("end").asLong))
                        })
                    }
                })
            })
        })
    }

    private fun extra(id: Int, page: JsonObject): JsonObject {
        val reviews = page.getAsJsonArray("reviews") ?: JsonArray()
        return JsonObject().apply {
            add("mainInfo", JsonObject().apply {
                addProperty("salePageId", id)
                add("shortDescription", page.get("shortDescription") ?: JsonNull.INSTANCE)
            })
            add("subInfo", JsonObject().apply {
                add("title", page.get("title"))
                add("html", page.get("description") ?: JsonNull.INSTANCE)
            })
            add("salePageReviewPreview", JsonObject().apply {
                addProperty("isEnable", reviews.size() > 0)
                addProperty("averageStarLevel", reviews.map { it.asJsonObject.get("starLevel").asDouble }.average().takeIf { !it.isNaN() } ?: 0.0)
                addProperty("totalReviewQty", reviews.size())
                add("reviews", reviews.deepCopy())
            })
        }
    }

    /** Sold out when no SKU has stock; each SKU's stock. */
    private fun realtime(page: JsonObject): JsonObject {
        val skus = page.getAsJsonArray("skus").map { it.asJsonObject }
        return JsonObject().apply {
            add("realTimeData", JsonObject().apply {
                addProperty("isSoldOut", skus.all { it.get("stock").asInt <= 0 })
                addProperty("sellingQty", skus.sumOf { it.get("stock").asInt })
            })
            add("sellingQty", JsonArray().apply {
                skus.forEach { sku ->
                    add(JsonObject().apply {
                        add("skuId", sku.get("id"))
                        add("stockQty", sku.get("stock"))
                    })
                }
            })
        }
    }

    /** The stores that have sale page [id] in stock, nearest first: API0002 when none has. */
    private fun storeStocks(id: String): JsonObject {
        val stores = data.edit { it.getAsJsonObject("salePages")?.getAsJsonObject(id)?.getAsJsonArray("storeStocks") }
            ?.map { it.asJsonObject }?.filter { it.get("qty").asInt > 0 }?.sortedBy { it.get("distance").asInt }.orEmpty()
        return JsonObject().apply {
            addProperty("returnCode", if (stores.isEmpty()) "API0002" else "API0001")
            add("storeList", JsonArray().apply {
                stores.forEach { store -> add(store.deepCopy().apply { addProperty("salePageId", id.toInt()) }) }
            })
        }
    }

    private fun date(millis: Long) = JsonObject().apply { addProperty("TimeStamp", millis.toString()) }

    /** The error the backend gives for a sale page it does not have. */
    private fun notFound(id: String) = JsonObject().apply {
        add("data", JsonNull.INSTANCE)
        add("errors", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("message", "No sale page $id")
                add("extensions", JsonObject().apply { addProperty("code", "SALEPAGE_MAIN_INFO_ERROR") })
            })
        })
    }
}
