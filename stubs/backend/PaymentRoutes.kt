// Stand-in for the shop backend's payment list: part of the BackendStub.
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * The payment methods of each shop, kept in the shop's "payments" (type, name, url, selected):
 * `GET webapi/shops/{shopId}/payments` answers API0001 with them, API4040 for an unknown shop.
 */
class PaymentRoutes(private val data: BackendData) {

    /** The answer of the payment list call, or null when [segments] name another call. */
    fun route(method: String, segments: List<String>): JsonElement? {
        if (method != "GET" || segments.size != 4 || segments[0] != "webapi" || segments[1] != "shops" ||
            segments[3] != "payments") return null
        val shop = data.shop(segments[2].toIntOrNull() ?: 0)
        return JsonObject().apply {
            addProperty("ReturnCode", if (shop != null) "API0001" else "API4040")
            addProperty("Message", if (shop != null) "" else "No shop ${segments[2]}")
            add("Data", data.edit { shop?.getAsJsonArray("payments")?.deepCopy() } ?: JsonNull.INSTANCE)
        }
    }
}
