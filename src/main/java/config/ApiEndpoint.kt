package config

/**
 * The backend's base URL. Resolution order: [override] (set by tests and the start), the
 * system property `torlanix.api.baseUrl`, the stored setting, then [DEFAULT] (this machine).
 */
object ApiEndpoint {

    /** Default base URL: the stand-in backend on this machine. */
    const val DEFAULT = "http://127.0.0.1:8080/"

    private const val KEY = "com.torlanix.api.base.url"

    /** Base URL that wins over every other source while set. */
    @Volatile
    @JvmStatic
    var override: String? = null

    /** The base URL, always ending with a slash. */
    @JvmStatic
    val baseUrl: String
        get() {
            val url = override
                ?: System.getProperty("torlanix.api.baseUrl")
                ?: runCatching { ConfigContext.preferences.getString(KEY, null) }.getOrNull()
                ?: DEFAULT
            return if (url.endsWith("/")) url else "$url/"
        }

    /** Stores [url] as the base URL setting (null removes it). */
    @JvmStatic
    fun save(url: String?) {
        ConfigContext.preferences.edit().apply {
            if (url == null) remove(KEY) else putString(KEY, url)
        }.apply()
    }
}
