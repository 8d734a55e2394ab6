// Stand-in for the shop backend's member zone calls (part of the backend stand-in, see BackendStub).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Answers the member zone dashboard's calls (com.torlanix.retrofit.apiservice.MemberZoneApiService)
 * for the member whose session the request's `auth` cookie names (shop key `memberSessions`: token
 * to member code), from that member's data in [data]; and serves the member levels' description
 * texts per language (`member-levels/SHOP/LEVEL/LANG.html`, shop key `memberLevelDescriptions`).
 * The member info and trades summary answer from the member's `photo` and `locationTradesSummary`.
 * The shop's CRM card (shop key `crmShopMemberCard`) names each level's description page in the
 * request's language (its Accept-Language).
 */
class MemberZoneRoutes(private val data: BackendData, private val baseUrl: () -> String) {

    /** The answer to [method] [segments], or null when they name no member zone call. */
    fun answer(method: String, segments: List<String>, query: Map<String, String>, cookie: String?, language: String?): JsonElement? {
        val token = cookie?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("auth=") }?.removePrefix("auth=")
        if (segments.size == 3 && segments[0] == "webapi" && segments[1] == "member-zone") {
            val shopId = data.edit { root -> root.getAsJsonObject("shops").keySet().first().toInt() }
            return when ("$method ${segments[2]}") {
                "GET is-phantom-member" -> withMember(shopId, token) { _, member -> ok(member.get("phantom") ?: false.json()) }
                "POST logout" -> data.edit { data.shop(shopId)?.getAsJsonObject("memberSessions")?.remove(token.orEmpty()); ok(null) }
                else -> null
            }
        }
        if (method == "GET" && segments.size == 4 && segments[0] == "member-levels") {
            // A member level's description in one language (a stored HTML text; en-US takes en's); none for a language it lacks.
            val lang = segments[3].removeSuffix(".html")
            return data.edit {
                data.shop(segments[1].toInt())?.getAsJsonObject("memberLevelDescriptions")
                    ?.getAsJsonObject(segments[2])?.let { it.get(lang) ?: it.get(lang.substringBefore('-')) }?.deepCopy()
            }
        }
        if (segments.size != 4 || segments[0] != "webapi" || segments[1] != "shops") return null
        val shopId = segments[2].toIntOrNull() ?: return null
        return when (segments[3]) {
            "vip-info" -> withMember(shopId, token) { code, member ->
                JsonObject().apply {
                    addProperty("ReturnCode", "API0001")
                    add("Datum", JsonObject().apply {
                        add("VipMemberInfo", JsonObject().apply {
                            add("FullName", member.get("fullName"))
                            add("Gender", member.get("gender"))
                        })
                        add("VipShopMemberCard", JsonObject().apply {
                            add("Id", member.get("cardId"))
                            add("Name", member.getAsJsonObject("tier")?.get("MemberCardName"))
                        })
                        add("VipMember", JsonObject().apply {
                            addProperty("StatusTypeDef", member.get("status")?.asString ?: "Enable")
                            add("MemberId", member.get("memberId"))
                        })
                        addProperty("VipMemberCode", code)
                    })
                }
            }
            // The member's photo and cards (shop key `memberCardDetails` by member code), the first one the default.
            "member-info" -> withMember(shopId, token) { code, member ->
                val cards = data.shop(shopId)?.getAsJsonObject("memberCardDetails")?.getAsJsonArray(code) ?: JsonArray()
                JsonObject().apply {
                    add("data", JsonObject().apply {
                        add("avatarUrl", member.get("photo"))
                        add("membershipCards", JsonArray().apply {
                            cards.map { it.asJsonObject }.forEachIndexed { i, card ->
                                add(JsonObject().apply {
                                    add("cardMetaId", card.get("cardId"))
                                    add("membershipCardCode", card.get("code"))
                                    addProperty("isDefault", i == 0)
                                })
                            }
                        })
                    })
                }
            }
            "member-location-trades-summary" -> withMember(shopId, token) { _, member ->
                JsonObject().apply { add("datum", member.get("locationTradesSummary")) }
            }
            "vip-member-display-settings" -> shopPart(shopId, "memberZoneDisplaySettings")
            "member-zone-settings" -> shopPart(shopId, "memberZoneSettings")
            "vip-member-display-links" -> shopPart(shopId, "vipMemberDisplayLinks")
            "crm-member-tier" -> if (query.containsKey("memberCode")) null else memberPart(shopId, token, "tier")
            "crm-shop-member-card" -> withMember(shopId, token) { _, member ->
                val card = data.shop(shopId)?.getAsJsonObject("crmShopMemberCard")?.deepCopy() ?: JsonObject()
                card.getAsJsonArray("MemberCardList")?.forEach { level ->
                    level.asJsonObject.addProperty("descriptionMulHtmlUrl", "${baseUrl()}member-levels/$shopId/${level.asJsonObject.get("Level")}/${language ?: "en"}.html")
                }
                ok(card.apply { add("CardName", member.getAsJsonObject("tier")?.get("MemberCardName")) })
            }
            "shipping-status" -> memberPart(shopId, token, "shipping")
            "full-cost-gift" -> memberPart(shopId, token, "fullCostGift")
            "total-balance-point" -> memberPart(shopId, token, "points")
            // The member's reward point records (member key `rewardPoints`): their sum, and the records newest first.
            "reward-point" -> withMember(shopId, token) { _, member ->
                ok(JsonObject().apply { addProperty("TotalPoint", member.rewardPoints().sumOf { it.get("Point").asInt }) })
            }
            "reward-point-details" -> withMember(shopId, token) { _, member ->
                ok(JsonObject().apply { add("List", JsonArray().apply { member.rewardPoints().sortedByDescending { it.get("Date").asString }.forEach(::add) }) })
            }
            "non-vip-open-card-present-status" -> memberPart(shopId, token, "nonVipOpenCardPresentStatus")
            "open-card-present-status" -> memberPart(shopId, token, "openCardPresentStatus")
            "birthday-present-status" -> memberPart(shopId, token, "birthdayPresentStatus")
            // The member's own open-card present validation; without one the member settings' routes answer from the shop's presents.
            "member-present-validation" -> withMember(shopId, token) { _, member ->
                member.get("openCardValidation") ?: com.google.gson.JsonNull.INSTANCE
            }.takeUnless { it.isJsonNull }
            else -> null
        }
    }

    /** The shop's [name] data: API0001 with it, API0003 when the shop has none. */
    private fun shopPart(shopId: Int, name: String): JsonElement =
        data.edit { data.shop(shopId)?.get(name)?.deepCopy() }?.let { ok(it) } ?: error("API0003", "No $name")

    /** The signed-in member's [name] data: API0001 with it, API0003 when the member has none. */
    private fun memberPart(shopId: Int, token: String?, name: String): JsonElement =
        withMember(shopId, token) { _, member -> member.get(name)?.let { ok(it) } ?: error("API0003", "No $name") }

    /** [answer] for the member of session [token]; API0003 without data when no member signed in. */
    private fun withMember(shopId: Int, token: String?, answer: (String, JsonObject) -> JsonElement): JsonElement =
        data.edit {
            val shop = data.shop(shopId) ?: return@edit error("API0003", "No shop $shopId")
            val code = shop.getAsJsonObject("memberSessions")?.get(token.orEmpty())?.asString
            val member = code?.let { shop.getAsJsonObject("members")?.getAsJsonObject(it) }
            if (code == null || member == null) error("API0003", "Not signed in") else answer(code, member.deepCopy())
        }

    private fun JsonObject.rewardPoints() = getAsJsonArray("rewardPoints")?.map { it.asJsonObject }.orEmpty()

    private fun Boolean.json() = com.google.gson.JsonPrimitive(this)

    private fun ok(payload: JsonElement?) = JsonObject().apply {
        addProperty("ReturnCode", "API0001")
        addProperty("Message", "")
        if (payload != null) add("Data", payload)
    }

    private fun error(code: String, message: String) = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("Message", message)
    }
}
