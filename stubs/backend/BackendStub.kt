// Stand-in for the shop backend (REST web API + GraphQL): a local HTTP server on 127.0.0.1.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

/** Products in one page of a category list. */
private const val PAGE_SIZE = 20

/**
 * Serves the endpoints of the app's Retrofit services (com.torlanix.retrofit.MemberService,
 * ShopService, com.torlanix.base.api.WebApiService) and the GraphQL endpoints (`graphql`,
 * `graphql/cdn`, dispatched on operationName), answering from [data]. Listens on 127.0.0.1 on a
 * free port (or [port]); point the app at [baseUrl] with `config.ApiEndpoint.override`.
 */
class BackendStub(val data: BackendData = BackendData.load(), port: Int = 0) : AutoCloseable {

    private val gson = Gson()
    private val memberZone = MemberZoneRoutes(data) { baseUrl }
    private val memberCards = MemberCardRoutes(data)
    private val memberSettings = MemberSettingRoutes(data)
    private val promotions = PromotionRoutes(data)
    private val loginRoutes = LoginRoutes(data)
    private val stores = StoreRoutes(data) { baseUrl }
    private val content = ContentRoutes(data)
    private val payments = PaymentRoutes(data)
    private val memberPhotoLine = MemberPhotoLineRoutes(data) { baseUrl }
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The product page's calls and the shopper's cart. */
    val products = ProductRoutes(data) { baseUrl }
    val cart = CartRoutes(data, products)
    private val cartPages = CartPageRoutes(data, cart, products)
    private val recommend = RecommendRoutes(data, products) { baseUrl }

    /** "METHOD path" (plus " operationName" for GraphQL) of every request, in order. */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    init {
        server.createContext("/") { exchange -> handle(exchange) }
    }

    private val searchRoutes = SearchRoutes(data) { baseUrl }

    /** The port the server listens on. */
    val port: Int get() = server.address.port

    /** The base URL for the app, ending with a slash. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Starts serving and returns this stub. */
    fun start(): BackendStub = apply { server.start() }

    /** Stops the server at once. */
    override fun close() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        if (memberPhotoLine.serve(exchange, requests)) return
        val (status, body) = try {
            route(exchange)
        } catch (e: Exception) {
            500 to error("API9999", e.message ?: e.javaClass.name)
        }
        // A page (.html) is a stored text; everything else is JSON.
        val text = (body as? JsonPrimitive)?.takeIf { exchange.requestURI.path.endsWith(".html") || cartPages.isPage(exchange.requestURI.path) }?.asString
        val bytes = (text ?: gson.toJson(body)).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (text != null) "text/html; charset=utf-8" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Pair<Int, JsonElement> {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath.trimEnd('/')
        val query = parseQuery(exchange.requestURI.rawQuery)
        val raw = if (method == "POST") gson.fromJson(exchange.requestBody.reader(Charsets.UTF_8).readText(), JsonElement::class.java) else null
        val body = raw as? JsonObject ?: JsonObject()
        val operation = body.get("operationName")?.takeIf { !it.isJsonNull }?.asString
        requests.add(listOfNotNull(method, path, operation).joinToString(" "))
        val segments = path.split('/').filter { it.isNotEmpty() }
        memberZone.answer(method, segments, query, exchange.requestHeaders.getFirst("Cookie"), exchange.requestHeaders.getFirst("Accept-Language"))?.let { return 200 to it }
        memberCards.answer(method, segments, query, body, exchange.requestHeaders.getFirst("Cookie"))?.let { return 200 to it }
        memberSettings.answer(method, segments, query, body, exchange.requestHeaders.getFirst("Cookie"))?.let { return 200 to it }
        (products.rest(method, segments, body) ?: cart.rest(method, segments, body))?.let { return 200 to it }
        cartPages.route(method, segments, query)?.let { return 200 to it }
        promotions.route(method, segments, query, raw)?.let { return 200 to it }
        loginRoutes.answer(method, segments, query, body)?.let { return 200 to it }
        searchRoutes.route(method, segments, query)?.let { return 200 to it }
        recommend.route(method, segments, query)?.let { return 200 to it }
        if (method == "GET") stores.route(segments, query)?.let { return 200 to it }
        if (method == "GET") content.route(segments, query)?.let { return 200 to it }
        payments.route(method, segments)?.let { return 200 to it }
        WalletRoutes(data).route(method, segments, query, body)?.let { return 200 to it }
        CyteRoGiftRoutes(data).route(method, segments, query)?.let { return 200 to it }
        PxSaleRoutes(data).route(method, segments)?.let { return 200 to it }
        return when {
            method == "POST" && (path == "/graphql" || path == "/graphql/cdn") -> 200 to graphQl(body)
            method == "GET" && path == "/api/member/push-profiles" -> 200 to pushProfiles(query["guid"])
            method == "POST" && path == "/api/member/push-profiles" -> 200 to updatePushProfiles(body)
            method == "GET" && segments.size == 4 && segments[0] == "api" && segments[1] == "shops" &&
                segments[3] == "static-settings" ->
                200 to staticSetting(segments[2].toInt(), query["groupName"], query["key"])
            method == "GET" && segments.size == 4 && segments[0] == "api" && segments[1] == "shops" &&
                segments[3] == "member-presents" -> 200 to memberPresent(segments[2].toInt(), query["presentType"])
            method == "POST" && path == "/webapi/line/fr" -> 200 to lineFr(body)
            method == "POST" && path == "/webapi/referee/employee-referral-code" -> 200 to referral(body)
            method == "GET" && segments.size == 4 && segments[0] == "webapi" && segments[1] == "shops" &&
                segments[3] == "vip-member-info" -> 200 to vipMemberInfo(segments[2].toInt())
            method == "GET" && segments.size == 4 && segments[0] == "webapi" && segments[1] == "regions" &&
                segments[3] == "carrier-codes" -> 200 to CouponRoutes(data).carrierCodes(segments[2])
            segments.size >= 4 && segments[0] == "webapi" && segments[3] in CouponRoutes.ENDPOINTS -> CouponRoutes(data).route(method, segments, query, body)
            segments.size >= 3 && segments[0] == "webapi" && (segments[1] == "shops" || segments[1] == "push") ->
                welcome(method, segments, query, body)?.let { 200 to it } ?: (404 to error("API0404", "No endpoint $method $path"))
            else -> 404 to error("API0404", "No endpoint $method $path")
        }
    }

    // ---- REST ----

    private fun pushProfiles(guid: String?): JsonElement {
        if (guid.isNullOrEmpty()) return error("API0002", "guid is required")
        val device = data.device(guid)
        return ok(JsonObject().apply {
            addProperty("Guid", guid)
            add("APPPushProfileList", data.edit { device.getAsJsonArray("pushProfiles").deepCopy() })
        })
    }

    private fun updatePushProfiles(body: JsonObject): JsonElement {
        val guid = body.get("guid")?.asString
        if (guid.isNullOrEmpty()) return error("API0002", "guid is required")
        val profiles = body.getAsJsonArray("profiles") ?: return error("API0002", "profiles are required")
        val device = data.device(guid)
        data.edit { device.add("pushProfiles", profiles.deepCopy()) }
        return ok(null)
    }

    private fun staticSetting(shopId: Int, groupName: String?, key: String?): JsonElement {
        val setting = data.edit {
            data.shop(shopId)?.getAsJsonArray("staticSettings")?.map { it.asJsonObject }?.firstOrNull {
                it.get("groupName")?.asString == groupName && it.get("key")?.asString == key
            }?.deepCopy()
        }
        return JsonObject().apply {
            addProperty("ReturnCode", if (setting != null) "API0001" else "API0003")
            addProperty("Message", if (setting != null) "" else "No setting $groupName/$key")
            add("data", setting ?: JsonNull.INSTANCE)
        }
    }

    /** The shop's present of [presentType]: API0001 with it, or API0003 without data when there is none. */
    private fun memberPresent(shopId: Int, presentType: String?): JsonElement {
        val present = data.edit {
            data.shop(shopId)?.getAsJsonObject("memberPresents")?.getAsJsonObject(presentType.orEmpty())?.deepCopy()
        }
        return JsonObject().apply {
            addProperty("returnCode", if (present != null) "API0001" else "API0003")
            addProperty("message", if (present != null) "" else "No $presentType present")
            add("data", present?.apply { addProperty("presentType", presentType) } ?: JsonNull.INSTANCE)
        }
    }

    private fun lineFr(body: JsonObject): JsonElement {
        val shopId = body.get("shopId")?.asInt ?: return error("API0002", "shopId is required")
        val frCode = body.get("frCode")?.asString
        if (frCode.isNullOrEmpty()) return error("API0002", "frCode is required")
        val shop = data.shop(shopId) ?: return error("API0003", "No shop $shopId")
        data.edit {
            val codes = shop.getAsJsonArray("lineFrCodes") ?: JsonArray().also { shop.add("lineFrCodes", it) }
            codes.add(JsonObject().apply {
                addProperty("frCode", frCode)
                addProperty("source", body.get("source")?.asString)
            })
        }
        return ok(null)
    }

    /** Binds a referral code to a device once: API0001 bound, API2001 already bound, API2002 unknown code. */
    private fun referral(body: JsonObject): JsonElement {
        val guid = body.get("guid")?.asString ?: return referralAnswer("API0002", "guid is required", null)
        val shopId = body.get("shopId")?.asInt ?: 0
        val code = body.get("referralCode")?.takeIf { !it.isJsonNull }?.asString
        return data.edit {
            val codes = data.shop(shopId)?.getAsJsonObject("referralCodes")
            val existing = data.deviceOrNull(guid)
            val bound = existing?.get("referralCode")?.takeIf { !it.isJsonNull }?.asString
            when {
                bound != null -> referralAnswer("API2001", "Already bound", employee(codes, bound, null))
                code == null || codes?.has(code) != true ->
                    referralAnswer("API2002", "Referral code not found", null)
                else -> {
                    data.device(guid).addProperty("referralCode", code)
                    referralAnswer("API0001", "", employee(codes, code, if (existing == null) "New" else "Exist"))
                }
            }
        }
    }

    private fun employee(codes: JsonObject?, code: String, registerType: String?): JsonObject {
        val entry = codes?.getAsJsonObject(code)
        return JsonObject().apply {
            addProperty("registerType", registerType)
            addProperty("name", entry?.get("name")?.asString ?: "")
            addProperty("code", code)
            addProperty("locationName", entry?.get("locationName")?.asString ?: "")
        }
    }

    private fun referralAnswer(returnCode: String, message: String, data: JsonElement?) = JsonObject().apply {
        addProperty("returnCode", returnCode)
        addProperty("message", message)
        add("data", data ?: JsonNull.INSTANCE)
    }

    private fun vipMemberInfo(shopId: Int): JsonElement {
        val settings = data.edit { data.shop(shopId)?.getAsJsonObject("vipDisplaySettings")?.deepCopy() }
            ?: return error("API0003", "No shop $shopId")
        return ok(settings)
    }

    // ---- welcome screen (REST) ----

    /** The welcome screen's REST calls, or null when [segments] name none of them. */
    private fun welcome(method: String, segments: List<String>, query: Map<String, String>, body: JsonObject): JsonElement? {
        if (method == "POST" && segments == listOf("webapi", "push", "register")) return registerPush(body)
        if (method != "GET" || segments.size != 4) return null
        val shopId = segments[2].toIntOrNull() ?: return null
        return data.edit {
            val shop = data.shop(shopId) ?: return@edit error("API0003", "No shop $shopId")
            fun section(name: String) = shop.get(name)?.deepCopy()?.let { ok(it) } ?: error("API0003", "No $name")
            when (segments[3]) {
                "app-profile" -> section("appProfile")
                "custom-ui" -> section("customUi")
                "currency-rates" -> section("currencyRates")
                "download-block-list" -> section("downloadBlockList")
                "external-browsers" -> section("externalBrowsers")
                "censor" -> section("censor")
                "popups" -> popups(shop, query["type"].orEmpty(), query["memberCode"])
                "non-google-play" -> nonGooglePlay(query["packageName"].orEmpty())
                "member-data" -> memberData(shop, query["memberCode"].orEmpty())
                "member-items" -> memberItems(shop, query["memberCode"].orEmpty(), query["cardId"]?.toLongOrNull() ?: 0)
                "crm-member-tier" -> crmMemberTier(shop, query["memberCode"].orEmpty())
                else -> null
            }
        }
    }

    /** The popups of [type]; those marked membersOnly only when a member code is sent. */
    private fun popups(shop: JsonObject, type: String, memberCode: String?): JsonElement {
        val list = JsonArray()
        shop.getAsJsonObject("popups")?.getAsJsonArray(type)?.forEach { item ->
            val popup = item.asJsonObject
            if (popup.get("membersOnly")?.asBoolean != true || !memberCode.isNullOrEmpty()) {
                list.add(popup.deepCopy().apply { remove("membersOnly") })
            }
        }
        return ok(list)
    }

    /** The app of [packageName]: whether it is a build outside Google Play, its version and update time. */
    private fun nonGooglePlay(packageName: String): JsonElement {
        val app = data.edit { root ->
            root.getAsJsonObject("apps")?.entrySet()?.map { it.value.asJsonObject }
                ?.firstOrNull { it.get("packageName")?.asString == packageName }
        } ?: return error("API0003", "No app $packageName")
        return ok(JsonObject().apply {
            addProperty("appVersion", app.get("version")?.asString ?: "")
            addProperty("updateTime", app.get("updateTime")?.asString ?: "")
            addProperty("isNonGooglePlay", app.get("isNonGooglePlay")?.asBoolean ?: false)
        })
    }

    private fun member(shop: JsonObject, memberCode: String): JsonObject? =
        if (memberCode.isEmpty()) null else shop.getAsJsonObject("members")?.getAsJsonObject(memberCode)

    /** The member's ids, card and profile: returnCode API0001, or API0003 without datum for an unknown member. */
    private fun memberData(shop: JsonObject, memberCode: String): JsonElement {
        val member = member(shop, memberCode)
        return JsonObject().apply {
            addProperty("returnCode", if (member != null) "API0001" else "API0003")
            if (member != null) {
                add("datum", JsonObject().apply {
                    add("vipMember", JsonObject().apply {
                        addProperty("memberId", member.get("memberId")?.asLong ?: 0)
                        add("outerId", member.get("outerId") ?: JsonNull.INSTANCE)
                    })
                    addProperty("memberCode", memberCode)
                    member.get("cardId")?.let { card -> add("vipShopMemberCard", JsonObject().apply { add("id", card) }) }
                    add("vipMemberCode", member.get("vipMemberCode") ?: JsonNull.INSTANCE)
                    add("vipMemberInfo", JsonObject().apply {
                        add("fullName", member.get("fullName") ?: JsonNull.INSTANCE)
                        add("gender", member.get("gender") ?: JsonNull.INSTANCE)
                    })
                })
            }
        }
    }

    /** The member's items of card [cardId] (empty for another card or an unknown member). */
    private fun memberItems(shop: JsonObject, memberCode: String, cardId: Long): JsonElement {
        val member = member(shop, memberCode)
        val items = member?.takeIf { (it.get("cardId")?.asLong ?: 0) == cardId }?.getAsJsonObject("items")?.deepCopy()
        return ok(JsonObject().apply { add("items", items ?: JsonObject()) })
    }

    /** The member's CRM tier (name, image, level). */
    private fun crmMemberTier(shop: JsonObject, memberCode: String): JsonElement {
        val tier = member(shop, memberCode)?.getAsJsonObject("tier") ?: return error("API0003", "No member $memberCode")
        return ok(tier.deepCopy())
    }

    /** Stores a device's push token as a guest's or a known member's (API0002 for an unknown member). */
    private fun registerPush(body: JsonObject): JsonElement {
        val guid = body.get("guid")?.takeIf { !it.isJsonNull }?.asString
        val token = body.get("token")?.takeIf { !it.isJsonNull }?.asString
        if (guid.isNullOrEmpty() || token.isNullOrEmpty()) return error("API0002", "guid and token are required")
        val shopId = body.get("shopId")?.asInt ?: 0
        val type = body.get("type")?.asString ?: "Guest"
        val memberCode = body.get("memberCode")?.takeIf { !it.isJsonNull }?.asString
        return data.edit {
            val shop = data.shop(shopId) ?: return@edit error("API0003", "No shop $shopId")
            if (type == "Member" && member(shop, memberCode.orEmpty()) == null) {
                return@edit error("API0002", "Unknown member $memberCode")
            }
            data.device(guid).apply {
                addProperty("pushToken", token)
                addProperty("registrationType", type)
                addProperty("shopId", shopId)
                if (type == "Member") addProperty("memberCode", memberCode) else remove("memberCode")
            }
            ok(body.deepCopy())
        }
    }

    // ---- GraphQL ----

    private fun graphQl(body: JsonObject): JsonElement {
        val variables = body.getAsJsonObject("variables") ?: JsonObject()
        fun int(name: String) = variables.get(name)?.asInt ?: 0
        fun string(name: String) = variables.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
        products.graphQl(body.get("operationName")?.asString, variables)?.let { return it }
        val result: JsonObject = data.edit {
            when (val operation = body.get("operationName")?.asString) {
                "getCmsHeader" -> JsonObject().apply { add("cmsTheme", cmsTheme(int("shopId"))) }
                "appEnableStatus" -> appEnableStatus(int("shopId"), string("platform"))
                "appAnnouncement" -> JsonObject().apply {
                    add("appAnnouncement", announcements(int("shopId"), string("platform"), string("appVersion"), string("osVersion")))
                }
                "appForcedLogoutVersionList" -> JsonObject().apply {
                    add("appForcedLogoutVersionList", shopArray(int("shopId"), "forcedLogoutVersions"))
                }
                "couponList" -> couponList(int("shopId"), string("listType"))
                "cyteRoList" -> cyteRoList(int("shopId"))
                "appState" -> JsonObject().apply {
                    add("appNotification", data.shop(int("shopId"))?.getAsJsonObject("appNotification")?.deepCopy() ?: JsonNull.INSTANCE)
                }
                "loginState" -> JsonObject().apply {
                    val memberCode = string("memberCode")
                    val member = data.shop(int("shopId"))?.getAsJsonObject("members")?.getAsJsonObject(memberCode)
                    // A guest stays "Login" (nothing to end); a member code the shop no longer knows is logged out.
                    val status = when {
                        memberCode.isEmpty() -> "Login"
                        member == null -> "Logout"
                        else -> member.get("loginStatus")?.asString ?: "Login"
                    }
                    add("loginState", JsonObject().apply { addProperty("status", status) })
                }
                "Android_welcomePageApi" -> JsonObject().apply {
                    add("welcomePage", data.shop(int("shopId"))?.getAsJsonObject("welcomePage")?.deepCopy() ?: JsonNull.INSTANCE)
                }
                "Android_getRemoteConfig_welcomePage" -> JsonObject().apply {
                    add("remoteConfig", data.shop(int("shopId"))?.getAsJsonObject("remoteConfig")?.deepCopy() ?: JsonNull.INSTANCE)
                }
                "Android_getRetailStoreSettings" -> JsonObject().apply {
                    add("retailStoreSettings", JsonObject().apply { add("channels", shopArray(int("shopId"), "retailStoreChannels")) })
                }
                "Android_salePageList" -> JsonObject().apply {
                    val tagIds = variables.getAsJsonArray("tagIds")?.map { it.asString }.orEmpty()
                    add("salePageList", salePageList(int("shopId"), int("categoryId"), int("startIndex"), string("order"), tagIds))
                }
                "Android_smartTagData" -> JsonObject().apply {
                    val tags = data.shop(int("shopId"))?.getAsJsonObject("categories")?.getAsJsonObject(string("typeId"))
                        ?.getAsJsonArray("smartTags")?.map { tag -> JsonObject().apply { add("name", tag) } }.orEmpty()
                    add("smartTag", JsonObject().apply {
                        add("page", JsonObject().apply { add("labelList", JsonArray().apply { tags.forEach { add(it) } }) })
                    })
                }
                "favoriteList" -> loginRoutes.favoriteList(int("memberId"))
                "Android_getAppInfo" -> JsonObject().apply {
                    add("appInfo", data.app(int("appId"))?.deepCopy() ?: JsonNull.INSTANCE)
                }
                else -> return@edit null
            }
        } ?: return JsonObject().apply {
            add("data", JsonNull.INSTANCE)
            add("errors", JsonArray().apply {
                add(JsonObject().apply { addProperty("message", "Unknown operation ${body.get("operationName")}") })
            })
        }
        return JsonObject().apply { add("data", result) }
    }

    /**
     * One page of category [categoryId]: up to [PAGE_SIZE] of its products from [startIndex] in [order]
     * (Curator keeps the data set's order), only those with one of [tagIds] when any is given, with the
     * shop's categories as the nav bar.
     */
    private fun salePageList(shopId: Int, categoryId: Int, startIndex: Int, order: String, tagIds: List<String>): JsonElement {
        val categories = data.shop(shopId)?.getAsJsonObject("categories") ?: return JsonNull.INSTANCE
        val category = categories.getAsJsonObject(categoryId.toString()) ?: return JsonNull.INSTANCE
        val products = category.getAsJsonArray("products").map { it.asJsonObject }
            .filter { product -> tagIds.isEmpty() || product.getAsJsonArray("tags")?.any { it.asString in tagIds } == true }
        val sorted = when (order) {
            "Newest" -> products.sortedByDescending { it.get("salePageId").asInt }
            "PriceAsc" -> products.sortedBy { it.get("price").asDouble }
            "PriceDesc" -> products.sortedByDescending { it.get("price").asDouble }
            "Sales" -> products.sortedByDescending { it.get("sales").asInt }
            else -> products
        }
        val page = JsonArray()
        sorted.drop(startIndex).take(PAGE_SIZE).forEach { product ->
            page.add(JsonObject().apply {
                listOf("salePageId", "title", "price", "suggestPrice").forEach { add(it, product.get(it)) }
                addProperty("usePrimaryPicUrl", true)
                addProperty("primaryPicUrl", "${baseUrl}images/salepage-${product.get("salePageId").asInt}.png")
                addProperty("priceDisplayType", "Price")
                addProperty("pairsPrice", 0)
                addProperty("pairsPoints", 0)
                add("displayTags", JsonArray())
                addProperty("isSoldOut", false)
                addProperty("isComingSoon", false)
                add("sellingStartDateTime", JsonObject().apply { addProperty("timeMillis", 0) })
                add("pricePromotion", JsonArray())
                addProperty("isRestricted", false)
            })
        }
        val ids = categories.keySet().toList()
        return JsonObject().apply {
            add("categoryList", JsonObject().apply {
                add("items", JsonArray().apply {
                    ids.forEach { id ->
                        add(JsonObject().apply {
                            addProperty("categoryId", id.toInt())
                            add("title", categories.getAsJsonObject(id).get("title"))
                        })
                    }
                })
                addProperty("position", ids.indexOf(categoryId.toString()))
            })
            add("category", JsonObject().apply {
                add("title", category.get("title"))
                addProperty("order", order.ifEmpty { "Curator" })
                addProperty("productCount", products.size)
                add("data", page)
            })
        }
    }

    private fun cmsTheme(shopId: Int): JsonElement {
        val shop = data.shop(shopId) ?: return JsonNull.INSTANCE
        val entries = JsonArray()
        shop.getAsJsonArray("cmsHeader")?.forEach { item ->
            val entry = item.asJsonObject
            entries.add(JsonObject().apply {
                addProperty("type", entry.get("type")?.asString)
                add("attributes", JsonObject().apply {
                    add("title", entry.get("title") ?: JsonNull.INSTANCE)
                    add("link", entry.get("link") ?: JsonNull.INSTANCE)
                    add("raw", entry.deepCopy())
                })
            })
        }
        return JsonObject().apply {
            addProperty("title", shop.get("name")?.asString)
            addProperty("imageRoutePath", "${baseUrl}images/")
            add("header", JsonObject().apply { add("data", entries) })
        }
    }

    private fun appEnableStatus(shopId: Int, platform: String): JsonObject {
        val enabled = data.shop(shopId)?.getAsJsonObject("appEnabled")?.get(platform)?.asBoolean ?: false
        return JsonObject().apply {
            add("appState", JsonObject().apply {
                add("appEnableStatus", JsonObject().apply { addProperty("isEnable", enabled) })
            })
        }
    }

    /** The announcements of [platform] whose version range (min/maxAppVersion, osVersions) includes the caller. */
    private fun announcements(shopId: Int, platform: String, appVersion: String, osVersion: String): JsonArray {
        val result = JsonArray()
        data.shop(shopId)?.getAsJsonArray("announcements")?.forEach { item ->
            val entry = item.asJsonObject
            val min = entry.get("minAppVersion")?.takeIf { !it.isJsonNull }?.asString
            val max = entry.get("maxAppVersion")?.takeIf { !it.isJsonNull }?.asString
            val osVersions = entry.getAsJsonArray("osVersions")?.map { it.asString }
            val applies = entry.get("platform")?.asString.equals(platform, ignoreCase = true) &&
                (min == null || compareVersions(appVersion, min) >= 0) &&
                (max == null || compareVersions(appVersion, max) <= 0) &&
                (osVersions == null || osVersion in osVersions)
            if (applies) {
                result.add(JsonObject().apply {
                    listOf("id", "code", "title", "message").forEach { add(it, entry.get(it) ?: JsonNull.INSTANCE) }
                })
            }
        }
        return result
    }

    private fun couponList(shopId: Int, listType: String): JsonObject {
        val feed = JsonArray()
        data.shop(shopId)?.getAsJsonObject("coupons")?.getAsJsonArray(listType)?.forEach { coupon ->
            feed.add(JsonObject().apply { add("coupon", coupon.deepCopy()) })
        }
        return JsonObject().apply { add("couponList", JsonObject().apply { add("feed", feed) }) }
    }

    private fun cyteRoList(shopId: Int): JsonObject {
        val list = JsonArray()
        data.shop(shopId)?.let { shop ->
            list.add(JsonObject().apply { add("cyteRoList", shop.getAsJsonArray("cyteRoList")?.deepCopy() ?: JsonArray()) })
        }
        return JsonObject().apply { add("shopCyteRoList", list) }
    }

    private fun shopArray(shopId: Int, name: String): JsonArray =
        data.shop(shopId)?.getAsJsonArray(name)?.deepCopy() ?: JsonArray()

    // ---- helpers ----

    private fun ok(payload: JsonElement?) = JsonObject().apply {
        addProperty("ReturnCode", "API0001")
        addProperty("Message", "")
        if (payload != null) add("Data", payload)
    }

    private fun error(code: String, message: String) = JsonObject().apply {
        addProperty("ReturnCode", code)
        addProperty("Message", message)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val parts = pair.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    /** Compares dotted versions numerically; missing parts count as 0 ("1.2" equals "1.2.0"). */
    private fun compareVersions(a: String, b: String): Int {
        val left = a.split('.').map { it.toIntOrNull() ?: 0 }
        val right = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}
