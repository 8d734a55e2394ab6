// Stand-in for the shop backend's data store: the data set the BackendStub answers from.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.io.InputStreamReader

/**
 * The stand-in backend's data: shops (CMS header, announcements, forced-logout versions, app
 * status, static settings, VIP display settings, CyteRo and coupon lists, referral codes, categories
 * with their products), apps and member devices. Loaded from shop-data.json; tests change it
 * with the put/replace methods.
 * Every access is synchronized on this object.
 */
class BackendData(private val root: JsonObject) {

    companion object {
        /** Name of the shipped data set. */
        const val FILE_NAME = "shop-data.json"

        /** Loads the shipped data set from the class path, else from stubs/backend/ under the working directory. */
        @JvmStatic
        fun load(): BackendData {
            val stream = BackendData::class.java.getResourceAsStream("/stubs/backend/$FILE_NAME")
                ?: BackendData::class.java.getResourceAsStream("/$FILE_NAME")
            val json = stream?.use { InputStreamReader(it, Charsets.UTF_8).readText() }
                ?: findFile()?.readText(Charsets.UTF_8)
                ?: throw IllegalStateException("$FILE_NAME not found on the class path or under stubs/backend/")
            return BackendData(Gson().fromJson(json, JsonObject::class.java))
        }

        private fun findFile(): File? {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val file = File(dir, "stubs/backend/$FILE_NAME")
                if (file.isFile) return file
                dir = dir.parentFile
            }
            return null
        }
    }

    /** The shop [shopId], or null when the data set has none. */
    @Synchronized
    fun shop(shopId: Int): JsonObject? = root.getAsJsonObject("shops")?.getAsJsonObject(shopId.toString())

    /** The app info of app [appId], or null. */
    @Synchronized
    fun app(appId: Int): JsonObject? = root.getAsJsonObject("apps")?.getAsJsonObject(appId.toString())

    /** The device [guid], created with the default push profiles when it is new. */
    @Synchronized
    fun device(guid: String): JsonObject {
        val devices = root.getAsJsonObject("devices") ?: JsonObject().also { root.add("devices", it) }
        return devices.getAsJsonObject(guid) ?: JsonObject().also { device ->
            device.add("pushProfiles", root.getAsJsonArray("defaultPushProfiles")?.deepCopy() ?: JsonArray())
            devices.add(guid, device)
        }
    }

    /** The device [guid], or null when it is not in the data set. */
    @Synchronized
    fun deviceOrNull(guid: String): JsonObject? = root.getAsJsonObject("devices")?.getAsJsonObject(guid)

    /** Replaces the section [name] of shop [shopId] (e.g. "cmsHeader", "cyteRoList") with [value]. */
    @Synchronized
    fun replace(shopId: Int, name: String, value: JsonElement) {
        requireShop(shopId).add(name, value)
    }

    /** Adds an announcement (code 101 forced update, 103 optional update, 105 close app, 201 notice). */
    @Synchronized
    fun putAnnouncement(shopId: Int, code: Int, message: String, title: String = "", platform: String = "Android") {
        val list = array(requireShop(shopId), "announcements")
        list.add(JsonObject().apply {
            addProperty("id", list.size() + 1)
            addProperty("platform", platform)
            addProperty("code", code)
            addProperty("title", title)
            addProperty("message", message)
        })
    }

    /** Adds or replaces the forced-logout entry of [version]. */
    @Synchronized
    fun putForcedLogoutVersion(shopId: Int, version: String, message: String) {
        val list = array(requireShop(shopId), "forcedLogoutVersions")
        list.removeAll { it.asJsonObject.get("version")?.asString == version }
        list.add(JsonObject().apply {
            addProperty("version", version)
            addProperty("message", message)
        })
    }

    /** Switches the app of shop [shopId] on or off on [platform]. */
    @Synchronized
    fun setAppEnabled(shopId: Int, platform: String, enabled: Boolean) {
        val shop = requireShop(shopId)
        val status = shop.getAsJsonObject("appEnabled") ?: JsonObject().also { shop.add("appEnabled", it) }
        status.addProperty(platform, enabled)
    }

    /** Adds or replaces the static setting [groupName]/[key]. */
    @Synchronized
    fun putStaticSetting(shopId: Int, groupName: String, key: String, value: String) {
        val list = array(requireShop(shopId), "staticSettings")
        list.removeAll {
            val entry = it.asJsonObject
            entry.get("groupName")?.asString == groupName && entry.get("key")?.asString == key
        }
        list.add(JsonObject().apply {
            addProperty("groupName", groupName)
            addProperty("key", key)
            addProperty("value", value)
        })
    }

    /** Runs [block] with the data locked, for reads and edits that span several calls. */
    @Synchronized
    fun <T> edit(block: (JsonObject) -> T): T = block(root)

    private fun requireShop(shopId: Int): JsonObject =
        shop(shopId) ?: throw IllegalArgumentException("No shop $shopId in the data set")

    private fun array(shop: JsonObject, name: String): JsonArray =
        shop.getAsJsonArray(name) ?: JsonArray().also { shop.add(name, it) }
}
