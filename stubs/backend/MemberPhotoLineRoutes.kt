// Stand-in for the shop backend's member photo and LINE binding calls, and for the photo storage
// they upload to (part of the backend stand-in, see BackendStub).
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers the member zone's photo calls (upload signature, check, delete) and LINE binding calls
 * (binding offered, official account channel, bound state, joining reward, bind) for the member
 * whose session the `auth` cookie names, from the shop's `lineBinding` data and the member's data;
 * and serves as the photo storage that the signature points at: `memberPhotoStorage` (a path on
 * this server) takes a multipart upload (its `key` field names the object) and serves it back.
 */
class MemberPhotoLineRoutes(private val data: BackendData, private val baseUrl: () -> String) {

    private val gson = Gson()
    private val photos = ConcurrentHashMap<String, ByteArray>()

    /** Answers [exchange] and logs it in [requests] when it is one of these calls; else false. */
    fun serve(exchange: HttpExchange, requests: MutableList<String>): Boolean {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.trimEnd('/')
        val segments = path.split('/').filter { it.isNotEmpty() }
        val shopId = data.edit { root -> root.getAsJsonObject("shops").keySet().first().toInt() }
        val storage = data.edit { data.shop(shopId)?.get("memberPhotoStorage")?.asString } ?: return false
        val answer: Pair<Int, Any?> = when {
            segments.firstOrNull() == storage && method == "POST" -> upload(exchange)
            segments.firstOrNull() == storage && method == "GET" ->
                photos[segments.drop(1).joinToString("/")]?.let { 200 to it } ?: (404 to null)
            segments.size == 6 && segments[0] == "webapi" && segments[1] == "brands" && segments[5] == "is-line-binding" ->
                200 to isLineBound(segments[2].toInt(), segments[4].toLong())
            segments.size >= 4 && segments[0] == "webapi" && segments[1] == "shops" -> {
                val shop = segments[2].toIntOrNull() ?: return false
                val call = "$method ${segments.drop(3).joinToString("/")}"
                200 to (shopCall(shop, call, exchange, token(exchange), storage) ?: return false)
            }
            else -> return false
        }
        requests.add("$method $path")
        val (status, body) = answer
        val bytes = when (body) {
            is ByteArray -> body
            null -> ByteArray(0)
            else -> gson.toJson(body).toByteArray(Charsets.UTF_8)
        }
        exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "image/jpeg" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        return true
    }

    private fun shopCall(shopId: Int, call: String, exchange: HttpExchange, token: String?, storage: String): JsonElement? =
        when (call) {
            "GET line-binding-enable" -> line(shopId)?.let { ok(it.get("enabled")) } ?: error("API0002")
            "GET line-oa-channel" -> line(shopId)?.let { line ->
                ok(JsonObject().apply { add("LoginChannelId", line.get("loginChannelId")) })
            } ?: error("API0002")
            "GET line-joining-reward" -> line(shopId)?.get("joiningReward")?.let { ok(it) } ?: error("API0002")
            "POST line-member-binding", "POST bind-line-member" -> {
                val form = parseQuery(exchange.requestBody.reader(Charsets.UTF_8).readText())
                member(shopId, token) { _, member -> bind(shopId, member, form["accessToken"].orEmpty()) }
            }
            "GET member-photo/upload-signature" -> member(shopId, token) { code, member ->
                // Each signature names a new object for the member; the check looks for it.
                val key = "members/$code/${System.nanoTime()}.${parseQuery(exchange.requestURI.rawQuery)["fileExtension"] ?: "jpg"}"
                member.addProperty("pendingPhoto", key)
                JsonObject().apply {
                    addProperty("returnCode", "API0001")
                    add("data", JsonObject().apply {
                        addProperty("uploadUrl", baseUrl() + storage)
                        add("fields", JsonObject().apply {
                            addProperty("key", key)
                            addProperty("Content-Type", "image/jpeg")
                        })
                    })
                }
            }
            "GET member-photo/check-upload" -> member(shopId, token) { _, member ->
                val key = member.remove("pendingPhoto")?.asString
                if (key == null || !photos.containsKey(key)) return@member JsonObject().apply { addProperty("returnCode", "API0002") }
                val url = "${baseUrl()}$storage/$key"
                member.addProperty("photo", url)
                JsonObject().apply {
                    addProperty("returnCode", "API0001")
                    add("data", JsonObject().apply { addProperty("avatarUrl", url) })
                }
            }
            "DELETE member-photo" -> member(shopId, token) { _, member ->
                JsonObject().apply { addProperty("returnCode", if (member.remove("photo") != null) "API0001" else "API0002") }
            }
            else -> null
        }

    /**
     * Binds [member] to the LINE user of [accessToken] (the shop's `lineBinding.accounts` map the
     * tokens the LINE login grants to users): an unknown token is refused, a LINE user bound to
     * another member is refused, a member bound before is told so.
     */
    private fun bind(shopId: Int, member: JsonObject, accessToken: String): JsonElement {
        val lineUser = line(shopId)?.getAsJsonObject("accounts")?.get(accessToken)?.asString
        val boundElsewhere = data.shop(shopId)?.getAsJsonObject("members")?.entrySet()
            ?.any { (_, other) -> other !== member && other.asJsonObject.get("lineUserId")?.asString == lineUser } == true
        val result = when {
            lineUser == null -> "ACCESS_TOKEN_ERROR"
            boundElsewhere -> "SHOW_LINE_API_ERROR"
            member.get("lineBound")?.asBoolean == true -> "BINDING_SUCCESS"
            else -> "FIRST_BINDING"
        }
        if (result == "FIRST_BINDING") {
            member.addProperty("lineBound", true)
            member.addProperty("lineUserId", lineUser)
        }
        return JsonObject().apply {
            addProperty("ReturnCode", result)
            addProperty("Data", result)
        }
    }

    /** Whether the member with id [memberId] of shop [shopId] is bound to LINE. */
    private fun isLineBound(shopId: Int, memberId: Long): JsonElement = data.edit {
        data.shop(shopId)?.getAsJsonObject("members")?.entrySet()?.map { it.value.asJsonObject }
            ?.firstOrNull { it.get("memberId")?.asLong == memberId }
            ?.let { ok(it.get("lineBound") ?: com.google.gson.JsonPrimitive(false)) } ?: error("API0002")
    }

    /** A multipart upload to the storage: keeps the `file` part under the `key` field. */
    private fun upload(exchange: HttpExchange): Pair<Int, Any?> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.trim('"')?.takeIf { it.isNotEmpty() } ?: return 400 to null
        // ISO-8859-1 keeps every byte as one char, so the file's bytes survive the split.
        val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
        val parts = body.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
        val key = parts["key"]
        val file = parts["file"]
        if (key.isNullOrEmpty() || file.isNullOrEmpty()) return 400 to null
        photos[key] = file.toByteArray(Charsets.ISO_8859_1)
        return 204 to null
    }

    private fun line(shopId: Int): JsonObject? = data.edit { data.shop(shopId)?.getAsJsonObject("lineBinding") }

    /** [answer] for the member of session [token], who may be changed; API0003 when no member signed in. */
    private fun member(shopId: Int, token: String?, answer: (String, JsonObject) -> JsonElement): JsonElement = data.edit {
        val shop = data.shop(shopId)
        val code = shop?.getAsJsonObject("memberSessions")?.get(token.orEmpty())?.asString
        val member = code?.let { shop.getAsJsonObject("members")?.getAsJsonObject(it) }
        if (code == null || member == null) error("API0003") else answer(code, member)
    }

    private fun token(exchange: HttpExchange): String? = exchange.requestHeaders.getFirst("Cookie")
        ?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("auth=") }?.removePrefix("auth=")

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun ok(payload: JsonElement?) = JsonObject().apply {
        addProperty("ReturnCode", "API0001")
        if (payload != null) add("Data", payload)
    }

    private fun error(code: String) = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("returnCode", code)
    }
}
