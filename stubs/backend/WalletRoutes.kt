// Stand-in for the wallet backend of the payments service (part of the backend stand-in).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * The member's wallet, kept in the data's `wallets` (member code -> payment methods, the lifetime of
 * a pay code, the payment grant, the pay codes issued): `GET webapi/wallet/{member}/payment-methods`,
 * `GET …/payment-code` (a method's code), `POST …/pay-codes` (a new pay code with its lifetime),
 * `GET …/pay-codes/{code}` (whether it was used). An unknown or disabled method answers AccountWrong
 * (a card's own error code for the QR code), a wrong grant GrantIncorrect.
 */
class WalletRoutes(private val data: BackendData) {

    fun route(method: String, segments: List<String>, query: Map<String, String>, body: JsonObject): JsonElement? {
        if (segments.size < 4 || segments[0] != "webapi" || segments[1] != "wallet") return null
        val wallet = data.edit { it.getAsJsonObject("wallets")?.getAsJsonObject(segments[2]) }
            ?: return answer("UserStatusIncorrect", "No wallet for ${segments[2]}")
        val methods = wallet.getAsJsonArray("methods").map { it.asJsonObject }
        fun methodOf(id: String?) = methods.find { it.get("id").asString == id }
        return data.edit {
            when {
                method == "GET" && segments[3] == "payment-methods" ->
                    answer("API0001", "", JsonArray().apply {
                        methods.filter { it.get("type").asString.equals(query["payType"], true) }.forEach { add(it.deepCopy()) }
                    })
                method == "GET" && segments[3] == "payment-code" -> {
                    val card = methodOf(query["methodId"])
                    val error = card?.get("error")?.asString
                    when {
                        card == null -> answer("AccountWrong", "No payment method ${query["methodId"]}")
                        error != null -> answer(error, "The card can't pay")
                        else -> answer("API0001", "", JsonObject().apply { addProperty("payCode", issue(wallet, card)) })
                    }
                }
                method == "POST" && segments[3] == "pay-codes" && segments.size == 4 -> {
                    val grant = body.get("grant")?.takeIf { !it.isJsonNull }?.asString
                    val chosen = methodOf(body.get("paymentMethod")?.takeIf { !it.isJsonNull }?.asString)
                    when {
                        grant != null && grant != wallet.get("grant")?.asString -> answer("GrantIncorrect", "The grant is not valid")
                        chosen == null || chosen.get("isDisabled")?.asBoolean == true -> answer("AccountWrong", "The payment method can't pay")
                        else -> answer("API0001", "", JsonObject().apply {
                            addProperty("payCode", issue(wallet, chosen))
                            addProperty("expiresIn", wallet.get("payCodeSeconds").asLong)
                        })
                    }
                }
                method == "GET" && segments[3] == "pay-codes" && segments.size == 5 -> {
                    val issued = wallet.getAsJsonArray("payCodes")?.map { it.asJsonObject }?.find { it.get("code").asString == segments[4] }
                    issued?.let { answer("API0001", "", JsonObject().apply { addProperty("used", it.get("used").asBoolean) }) }
                        ?: answer("AccountWrong", "No pay code ${segments[4]}")
                }
                else -> null
            }
        }
    }

    /** A new pay code of the method: the member's wallet id, the method and a running number. */
    private fun issue(wallet: JsonObject, method: JsonObject): String {
        val issued = wallet.getAsJsonArray("payCodes") ?: JsonArray().also { wallet.add("payCodes", it) }
        val code = "%s%s%04d".format(wallet.get("walletId").asString, method.get("id").asString, issued.size() + 1)
        issued.add(JsonObject().apply {
            addProperty("code", code)
            addProperty("used", false)
        })
        return code
    }

    private fun answer(code: String, message: String, data: JsonElement = JsonNull.INSTANCE) = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("Message", message)
        add("Data", data)
    }
}
