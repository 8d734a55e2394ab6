// Stand-in for the shop backend's member coupon, phone-country and carrier-code endpoints (part of the backend stand-in).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The member's coupons (list, detail, transfer) and the shop's phone countries, kept in the shop's
 * `memberCoupons` (member code -> coupons) and `phoneCountries` entries of [data].
 */
class CouponRoutes(private val data: BackendData) {

    companion object {
        /** The fourth path segment (webapi/shops/{shopId}/...) of each endpoint served here. */
        val ENDPOINTS = setOf("phone-countries", "member-coupons")
    }

    fun route(method: String, segments: List<String>, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> {
        val shop = data.shop(segments[2].toInt()) ?: return 404 to answer("API0404", "No shop ${segments[2]}")
        return when {
            segments[3] == "phone-countries" -> 200 to (shop.getAsJsonArray("phoneCountries")?.deepCopy() ?: JsonArray())
            method == "POST" && segments.getOrNull(4) == "transfer" -> 200 to transfer(shop, body)
            method == "GET" && segments.size == 4 -> 200 to answer("API0001", "", list(shop, query["memberCode"].orEmpty(), query["listType"]))
            method == "GET" && segments.size == 5 -> 200 to detail(shop, query["memberCode"].orEmpty(), segments[4], query["slaveId"])
            else -> 404 to answer("API0404", "No endpoint $method ${segments.joinToString("/")}")
        }
    }

    /**
     * The member's coupons of [listType]: "ecouponhistory" gives the used ones (`used`) and those whose
     * period ended before today, any other type the rest.
     */
    private fun list(shop: JsonObject, memberCode: String, listType: String?): JsonArray {
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        return JsonArray().apply {
            coupons(shop, memberCode).map { it.asJsonObject }.filter {
                val spent = it.get("used")?.asBoolean == true || it.get("period").asString.substringAfter(" - ") < today
                spent == (listType == "ecouponhistory")
            }.forEach { add(it.deepCopy()) }
        }
    }

    private fun detail(shop: JsonObject, memberCode: String, couponId: String, slaveId: String?): JsonObject {
        val coupon = coupons(shop, memberCode).map { it.asJsonObject }
            .find { it.get("couponId").asString == couponId && (slaveId == null || it.get("slaveId").asString == slaveId) }
        return coupon?.let { answer("API0001", "", it.deepCopy()) } ?: answer("API0003", "No such coupon")
    }

    /** The carrier codes of region [regionId], from the data's `carrierCodes` (none for an unknown region). */
    fun carrierCodes(regionId: String): JsonObject =
        answer("API0001", "", data.edit { it.getAsJsonObject("carrierCodes")?.getAsJsonArray(regionId)?.deepCopy() } ?: JsonArray())

    /** Moves the sender's coupon to the member with the body's country code and phone number. */
    private fun transfer(shop: JsonObject, body: JsonObject): JsonObject {
        fun field(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val sender = field("memberCode")
        val mine = coupons(shop, sender)
        val coupon = mine.map { it.asJsonObject }
            .find { it.get("couponId").asString == field("couponId") && it.get("slaveId").asString == field("couponSlaveId") }
            ?: return answer("API0003", "This coupon is not in your coupon list.")
        if (coupon.get("transferable")?.asBoolean == false) return answer("API2003", "This coupon cannot be transferred.")
        val phone = field("cellPhone").trimStart('0')
        val receiver = shop.getAsJsonObject("members")?.entrySet()?.firstOrNull { (_, member) ->
            val m = member.asJsonObject
            m.get("countryCode")?.asString == field("countryCode") && m.get("cellPhone")?.asString?.trimStart('0') == phone
        }?.key ?: return answer("API2002", "No member uses this mobile number.")
        if (receiver == sender) return answer("API2004", "You cannot transfer a coupon to yourself.")
        mine.remove(coupon)
        coupons(shop, receiver).add(coupon)
        return answer("API0001", "")
    }

    /** The coupons of [memberCode], created empty for a member who has none yet. */
    private fun coupons(shop: JsonObject, memberCode: String): JsonArray {
        val all = shop.getAsJsonObject("memberCoupons") ?: JsonObject().also { shop.add("memberCoupons", it) }
        return all.getAsJsonArray(memberCode) ?: JsonArray().also { all.add(memberCode, it) }
    }

    private fun answer(code: String, message: String, payload: JsonElement? = null) = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("Message", message)
        if (payload != null) add("Data", payload)
    }
}
