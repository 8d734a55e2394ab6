// Stand-in for the shop backend's member settings calls (part of the backend stand-in, see BackendStub).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Answers the member settings form (com.torlanix.base.api.WebApiService, WebApiServiceKt,
 * com.torlanix.retrofit.MemberService) for the member whose session the `auth` cookie names: the
 * form's columns (shop key `memberSettingFields`: required, shown) filled with the
 * member's `profile`, the countries and cities (`countryCities`), the save, the location-member
 * binding (its button name `vipShopInfo`) and the open-card present (`loginPresents.OpenCard`, once per member).
 */
class MemberSettingRoutes(private val data: BackendData) {

    /** The answer to [method] [segments], or null when they name no member settings call. */
    fun answer(method: String, segments: List<String>, query: Map<String, String>, body: JsonObject, cookie: String?): JsonElement? {
        val token = cookie?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("auth=") }?.removePrefix("auth=")
        val path = segments.joinToString("/")
        return data.edit { root ->
            val shop = data.shop(root.getAsJsonObject("shops").keySet().first().toInt()) ?: return@edit null
            val member = shop.getAsJsonObject("memberSessions")?.get(token.orEmpty())?.asString
                ?.let { shop.getAsJsonObject("members")?.getAsJsonObject(it) }
            val shopCall = segments.size == 4 && segments[0] == "webapi" && segments[1] == "shops"
            when {
                method == "POST" && path in SAVES -> member?.let { save(shop, it, body, path == SAVES.elementAt(2)) } ?: code("API0003", "Not signed in")
                method != "GET" || !shopCall -> null
                segments[3] == "country-city-list" -> shop.get("countryCities")?.deepCopy() ?: JsonArray()
                segments[3] == "default-location-country" -> JsonObject().apply {
                    addProperty("returnCode", "API0001")
                    add("data", shop.getAsJsonArray("countryCities")?.firstOrNull()?.asJsonObject?.get("aliasCode"))
                }
                segments[3] == "vip-shop-info" -> JsonObject().apply {
                    addProperty("returnCode", "API0001")
                    add("datum", shop.get("vipShopInfo")?.deepCopy())
                }
                member == null -> null
                segments[3] == "vip-member-items" -> items(shop, member)
                segments[3] == "member-present-validation" -> openCardPresent(shop, member, (query["triggerEventType"] ?: query["requestPresentType"]).orEmpty())
                segments[3] == "open-card-present-status" -> code("API0001", "").apply {
                    add("Data", JsonObject().apply { addProperty("EnablePresentBtn", shop.getAsJsonObject("loginPresents")?.has("OpenCard") == true &&
                        member.getAsJsonArray("presentsTaken")?.any { it.asString == "OpenCard" } != true) })
                }
                else -> null
            }
        }
    }

    /** The form's columns with the member's values. */
    private fun items(shop: JsonObject, member: JsonObject): JsonElement {
        val profile = member.getAsJsonObject("profile") ?: JsonObject()
        val members = JsonArray()
        shop.getAsJsonArray("memberSettingFields")?.forEach { field ->
            members.add(field.asJsonObject.deepCopy().apply {
                add("value", profile.get(get("columnName").asString) ?: JsonNull.INSTANCE)
            })
        }
        return JsonObject().apply {
            addProperty("returnCode", "API0001")
            add("datum", JsonObject().apply { add("members", members) })
        }
    }

    /**
     * Keeps the sent values in the member's profile; a required column sent empty is refused (API0002).
     * A location-member [binding] makes the member a LocationVip.
     */
    private fun save(shop: JsonObject, member: JsonObject, body: JsonObject, binding: Boolean): JsonElement {
        val sent = body.getAsJsonObject("memberData") ?: JsonObject()
        val profile = member.getAsJsonObject("profile") ?: JsonObject().also { member.add("profile", it) }
        shop.getAsJsonArray("memberSettingFields")?.map { it.asJsonObject }?.forEach { field ->
            val name = field.get("columnName").asString
            val value = sent.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            if (field.get("isRequire")?.asBoolean == true && value.isEmpty() && sent.has(name)) {
                return code("API0002", "${field.get("customName")?.asString ?: name} is required")
            }
        }
        sent.entrySet().forEach { (name, value) -> profile.add(name, value) }
        if (binding) member.addProperty("status", "LocationVip")
        return code("API0001", "")
    }

    /**
     * API0001 with the shop's present of [type] the first time, API0004 once it is taken, API0006 when there is none,
     * API0007 while the member is a Normal member, who has not opened a card yet.
     */
    private fun openCardPresent(shop: JsonObject, member: JsonObject, type: String): JsonElement {
        val present = shop.getAsJsonObject("loginPresents")?.getAsJsonObject(type)
        val taken = member.getAsJsonArray("presentsTaken") ?: JsonArray().also { member.add("presentsTaken", it) }
        return JsonObject().apply {
            when {
                present == null -> addProperty("returnCode", "API0006")
                member.get("status")?.asString == "Normal" -> addProperty("returnCode", "API0007")
                taken.any { it.asString == type } -> {
                    addProperty("returnCode", "API0004")
                    addProperty("message", "You have already received this present.")
                }
                else -> {
                    addProperty("returnCode", "API0001")
                    add("data", present.deepCopy())
                    taken.add(type)
                }
            }
        }
    }

    private fun code(code: String, message: String) = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("Message", message)
    }

    private companion object {
        val SAVES = setOf("webapi/vip-member/insert-or-update", "webapi/vip-member/register", "webapi/location-vip-member/binding",
            "webapi/vip-member/registration-setting")
    }
}
