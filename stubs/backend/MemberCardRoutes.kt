// Stand-in for the shop backend's member card, stamp, tier text, present and referee calls (part of the backend stand-in, see BackendStub).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Answers the member zone's card and point calls (WebApiServiceKt / CdnServiceKt) from [data]: the
 * shop's `membershipCards`, the signed-in member's `memberStampPoints` and `memberCardDetails`
 * (by member code), `memberPresentsWithPurchase` (by member id), `memberTierDescriptions` (by tier
 * id), `locationReferees` (by location id), and a keyword search of the shop's `promotions`.
 */
class MemberCardRoutes(private val data: BackendData) {

    /** The answer to [method] [segments], or null when they name none of these calls. */
    fun answer(method: String, segments: List<String>, query: Map<String, String>, body: JsonObject, cookie: String?): JsonElement? {
        if (segments.firstOrNull() != "webapi") return null
        val path = segments.drop(1).map { if (it.toIntOrNull() != null) "*" else it }.joinToString("/")
        val id = segments.firstNotNullOfOrNull { it.toIntOrNull() } ?: 0
        return data.edit { root ->
            val shop = data.shop(if (path.startsWith("shops/") || path.startsWith("cdn/shops/")) id else root.getAsJsonObject("shops").keySet().first().toInt())
                ?: return@edit null
            val token = cookie?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("auth=") }?.removePrefix("auth=")
            val memberCode = shop.getAsJsonObject("memberSessions")?.get(token.orEmpty())?.asString.orEmpty()
            when ("$method $path") {
                "GET shops/*/stamp-point-info" -> JsonObject().apply {
                    add("data", JsonObject().apply { add("count", shop.getAsJsonObject("memberStampPoints")?.get(memberCode)) })
                }
                "GET cdn/shops/*/membership-card-meta" -> JsonObject().apply { add("data", shop.get("membershipCards")?.deepCopy()) }
                "POST member-cards/detail" -> JsonObject().apply {
                    val ids = body.getAsJsonArray("cardIds")?.map { it.asString }.orEmpty()
                    val cards = shop.getAsJsonObject("memberCardDetails")?.getAsJsonArray(memberCode) ?: JsonArray()
                    add("data", JsonArray().apply { cards.filter { it.asJsonObject.get("cardId").asString in ids }.forEach { add(it.deepCopy()) } })
                }
                "GET member-tiers/*/calculate-description" -> shop.getAsJsonObject("memberTierDescriptions")?.get(id.toString())?.let { text ->
                    JsonObject().apply {
                        addProperty("returnCode", "API0001")
                        addProperty("message", "")
                        add("data", JsonObject().apply { add("memberTierCalculateDescription", text) })
                    }
                } ?: JsonObject().apply { addProperty("returnCode", "API0003"); addProperty("message", "No tier $id") }
                "GET members/*/present-with-purchase" -> JsonObject().apply {
                    addProperty("ReturnCode", "API0001")
                    add("Data", shop.getAsJsonObject("memberPresentsWithPurchase")?.get(id.toString())?.deepCopy() ?: JsonArray())
                }
                "GET app-referee-profiles/*" -> JsonObject().apply {
                    val profile = shop.getAsJsonObject("locationReferees")?.get(id.toString())
                    addProperty("returnCode", if (profile != null) "API0001" else "API0002")
                    if (profile != null) add("data", JsonObject().apply { add("employeeProfile", profile.deepCopy()) })
                }
                "GET cdn/shops/*/promotion-discounts/search" -> JsonObject().apply {
                    val keyword = query["keyword"].orEmpty()
                    val list = JsonArray()
                    shop.getAsJsonObject("promotions")?.entrySet()?.map { it.value.asJsonObject }
                        ?.filter { it.get("name").asString.contains(keyword, ignoreCase = true) }
                        ?.forEach { promotion ->
                            list.add(JsonObject().apply {
                                add("Title", promotion.get("name"))
                                add("StartDateTime", date(promotion, "startDateTime"))
                                add("EndDateTime", date(promotion, "endDateTime"))
                            })
                        }
                    addProperty("ReturnCode", "API0001")
                    add("Data", JsonObject().apply { add("PromotionList", list) })
                }
                else -> null
            }
        }
    }

    /** The promotion's date [name] as the app's date (TimeStamp: the millis as text). */
    private fun date(promotion: JsonObject, name: String) = JsonObject().apply {
        addProperty("TimeStamp", promotion.getAsJsonObject(name)?.get("timeLong")?.asString ?: "0")
    }
}
