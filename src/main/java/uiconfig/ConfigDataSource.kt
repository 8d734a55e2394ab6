package uiconfig

import android.content.Context
import app.config.AppConfig
import app.welcome.WelcomeApiService
import com.google.gson.Gson
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint

/** Fetches the shop's custom UI from the backend and keeps the last one in preferences. */
class ConfigDataSource(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.customui", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** Fetches the custom UI and stores it. */
    suspend fun fetch(): CustomUiConfig {
        val service = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(WelcomeApiService::class.java)
        val config = service.getCustomUi(AppConfig.getShopId()).require()
        prefs.edit().putString(KEY_CONFIG, gson.toJson(config)).apply()
        return config
    }

    /** The stored custom UI, or the defaults when none was fetched yet. */
    fun stored(): CustomUiConfig =
        prefs.getString(KEY_CONFIG, null)?.let { gson.fromJson(it, CustomUiConfig::class.java) } ?: CustomUiConfig()

    private companion object {
        const val KEY_CONFIG = "com.torlanix.customui.config"
    }
}
