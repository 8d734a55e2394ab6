// Stand-in for the shop backend's login calls (password, checksum code verify and resend) and the
// calls the app makes right after a login; part of the BackendStub (see there).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID

/** Wrong checksum codes allowed before a login attempt is blocked. */
private const val CHECKSUM_TRIES = 3

/** Code resends allowed per login attempt. */
private const val RESENDS = 3

/**
 * Answers login and after-login requests from [data]: the shop's `loginAccounts` (phone number →
 * password, member code and, when the login needs one, the checksum code), its `members` and its
 * `loginPresents` (register, open-card and first-download presents). Login attempts waiting for a
 * checksum code are kept in memory.
 */
class LoginRoutes(private val data: BackendData, private val shopId: Int = 1) {

    private class Attempt(val account: String, var wrongCodes: Int = 0, val sends: MutableList<String> = mutableListOf("sms"))

    private val attempts = mutableMapOf<String, Attempt>()

    /** The answer to [method] [segments], or null when it is not a login or after-login call. */
    fun answer(method: String, segments: List<String>, query: Map<String, String>, body: JsonObject): JsonElement? {
        val path = segments.joinToString("/")
        return data.edit { root ->
            val shop = data.shop(shopId) ?: return@edit null
            when {
                method == "POST" && path == "webapi/login/password" -> password(shop, body)
                method == "POST" && path == "webapi/login/register" -> register(shop, body)
                method == "POST" && path == "webapi/login/checksum/verify" -> verify(shop, body)
                method == "POST" && path == "webapi/login/checksum/resend" -> resend(body)
                method == "POST" && path == "webapi/members/favorites/merge" -> JsonPrimitive("API0001")
                segments.size == 4 && segments[0] == "webapi" && segments[1] == "members" -> {
                    val memberId = segments[2].toIntOrNull() ?: return@edit null
                    val (code, member) = memberById(shop, memberId) ?: return@edit answer("API0003", "No member $memberId", null)
                    when (method to segments[3]) {
                        "GET" to "vip-info" -> vipInfo(code, member)
                        "POST" to "first-download-present" -> firstDownload(shop, member)
                        "GET" to "present-validation" -> presentValidation(shop, member, query["requestPresentType"].orEmpty())
                        else -> null
                    }
                }
                method == "GET" && path == "webapi/shops/$shopId/available-locations" -> JsonObject().apply {
                    addProperty("returnCode", "API0001")
                    add("data", shop.getAsJsonArray("retailStoreChannels")?.deepCopy() ?: JsonArray())
                }
                else -> null
            }
        }
    }

    /** The GraphQL favoriteList of member [memberId]: their favorite sale page ids. */
    fun favoriteList(memberId: Int): JsonObject = data.edit {
        val member = data.shop(shopId)?.let { memberById(it, memberId)?.second }
        JsonObject().apply {
            add("favorite", JsonObject().apply { add("salePageIds", member?.getAsJsonArray("favorites")?.deepCopy() ?: JsonArray()) })
        }
    }

    private fun password(shop: JsonObject, body: JsonObject): JsonElement {
        val account = body.get("cellphone")?.asString.orEmpty()
        val login = shop.getAsJsonObject("loginAccounts")?.getAsJsonObject(account)
        if (login == null || login.get("password")?.asString != body.get("password")?.asString) {
            return answer("API3002", "Wrong phone number or password.", null)
        }
        if (login.get("checksumCode")?.takeIf { !it.isJsonNull } != null) {
            val token = UUID.randomUUID().toString()
            attempts[token] = Attempt(account)
            return answer("API3003", "A verification code was sent.", JsonObject().apply { addProperty("token", token) })
        }
        return loggedIn(shop, login)
    }

    /** A new member with the phone number and password (at least 6 characters), logged in at once. */
    private fun register(shop: JsonObject, body: JsonObject): JsonElement {
        val account = body.get("cellphone")?.asString.orEmpty()
        val password = body.get("password")?.asString.orEmpty()
        val accounts = shop.getAsJsonObject("loginAccounts") ?: JsonObject().also { shop.add("loginAccounts", it) }
        val members = shop.getAsJsonObject("members") ?: JsonObject().also { shop.add("members", it) }
        when {
            account.isEmpty() -> return answer("API3002", "Enter your phone number.", null)
            accounts.has(account) -> return answer("API3002", "This phone number is already registered.", null)
            password.length < 6 -> return answer("API3002", "The password needs at least 6 characters.", null)
        }
        val memberId = 1 + (members.entrySet().maxOfOrNull { it.value.asJsonObject.get("memberId")?.asInt ?: 0 } ?: 1000)
        val code = "M$memberId"
        members.add(code, JsonObject().apply {
            addProperty("memberId", memberId)
            addProperty("fullName", "")
            addProperty("loginStatus", "Login")
        })
        val login = JsonObject().apply {
            addProperty("password", password)
            addProperty("memberCode", code)
        }
        accounts.add(account, login)
        // A registration is sent the shop's registration settings (its must-fill form).
        return loggedIn(shop, login).apply { getAsJsonObject("Data").add("registrationSetting", shop.get("registrationSetting")?.deepCopy()) }
    }

    private fun verify(shop: JsonObject, body: JsonObject): JsonElement {
        val attempt = attempts[body.get("userToken")?.asString.orEmpty()] ?: return answer("API3155", "The login has expired.", null)
        val login = shop.getAsJsonObject("loginAccounts").getAsJsonObject(attempt.account)
        if (attempt.wrongCodes >= CHECKSUM_TRIES) return answer("API3062", "Too many wrong codes: the account is blocked.", null)
        if (login.get("checksumCode").asString == body.get("code")?.asString) {
            attempts.values.remove(attempt)
            return answer("API3061", "", loggedIn(shop, login).getAsJsonObject("Data"))
        }
        attempt.wrongCodes++
        val left = CHECKSUM_TRIES - attempt.wrongCodes
        return when {
            left <= 0 -> answer("API3062", "Too many wrong codes: the account is blocked.", null)
            left == 1 -> answer("API3064", "Wrong code: one try left.", null)
            else -> answer("API3063", "Wrong code.", null)
        }
    }

    private fun resend(body: JsonObject): JsonElement {
        val attempt = attempts[body.get("userToken")?.asString.orEmpty()] ?: return answer("API3053", "The login has expired.", null)
        if (attempt.sends.size > RESENDS) return answer("API3059", "Too many codes sent. Please try later.", null)
        attempt.sends.add(if (body.get("voice")?.asBoolean == true) "voice" else "sms")
        return answer("API3052", "", null)
    }

    private fun loggedIn(shop: JsonObject, login: JsonObject): JsonObject {
        val code = login.get("memberCode").asString
        val member = shop.getAsJsonObject("members").getAsJsonObject(code)
        val token = "token-$code-${UUID.randomUUID()}"
        // The member calls that follow know the member by this session.
        (shop.getAsJsonObject("memberSessions") ?: JsonObject().also { shop.add("memberSessions", it) }).addProperty(token, code)
        return answer("API3001", "", JsonObject().apply {
            add("memberId", member.get("memberId"))
            addProperty("memberCode", code)
            addProperty("token", token)
            add("fullName", member.get("fullName") ?: JsonNull.INSTANCE)
        })
    }

    private fun memberById(shop: JsonObject, memberId: Int): Pair<String, JsonObject>? =
        shop.getAsJsonObject("members")?.entrySet()?.firstOrNull { it.value.asJsonObject.get("memberId")?.asInt == memberId }
            ?.let { it.key to it.value.asJsonObject }

    private fun vipInfo(code: String, member: JsonObject) = JsonObject().apply {
        addProperty("ReturnCode", "API0001")
        addProperty("Message", "")
        add("Datum", JsonObject().apply {
            addProperty("MemberCode", code)
            add("FullName", member.get("fullName") ?: JsonNull.INSTANCE)
            add("VipMemberCode", member.get("vipMemberCode") ?: JsonNull.INSTANCE)
        })
    }

    /** The shop's first-download present, once per member: API0001 with it, then API0002. */
    private fun firstDownload(shop: JsonObject, member: JsonObject): JsonElement {
        val present = shop.getAsJsonObject("loginPresents")?.getAsJsonObject("FirstDownload")
        if (present == null || member.get("firstDownloadGiven")?.asBoolean == true) {
            return JsonObject().apply { addProperty("returnCode", "API0002") }
        }
        member.addProperty("firstDownloadGiven", true)
        return JsonObject().apply {
            addProperty("returnCode", "API0001")
            add("data", present.deepCopy())
        }
    }

    /**
     * The register or open-card present the member gets: API0001 with it, API0004 when taken, API0003 when there is none
     * (the open-card present only for a member with a member card).
     */
    private fun presentValidation(shop: JsonObject, member: JsonObject, type: String): JsonElement {
        val present = shop.getAsJsonObject("loginPresents")?.getAsJsonObject(type)?.takeIf { type != "OpenCard" || member.has("cardId") }
        val taken = member.getAsJsonArray("presentsTaken")?.any { it.asString == type } == true
        return JsonObject().apply {
            when {
                present == null -> addProperty("returnCode", "API0003")
                taken -> {
                    addProperty("returnCode", "API0004")
                    addProperty("message", "You have already received this present.")
                }
                else -> {
                    addProperty("returnCode", "API0001")
                    add("data", present.deepCopy())
                    val list = member.getAsJsonArray("presentsTaken") ?: JsonArray().also { member.add("presentsTaken", it) }
                    list.add(type)
                }
            }
        }
    }

    private fun answer(code: String, message: String, payload: JsonObject?) = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("Message", message)
        add("Data", payload ?: JsonNull.INSTANCE)
    }
}
