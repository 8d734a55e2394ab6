package uiconfig

import android.content.Context
import app.config.AppConfig
import app.config.CustomUIConfig
import app.welcome.WelcomeApiService
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint

/** Fetches the shop's custom UI from the backend and keeps the last one in the custom UI settings (CustomUIConfig). */
class ConfigDataSource(context: Context) {

    private val customUIConfig = CustomUIConfig(context)

    /** Fetches the custom UI and stores it. */
    suspend fun fetch(): CustomUiConfig {
        val service = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(WelcomeApiService::class.java)
        val config = service.getCustomUi(AppConfig.getShopId()).require()
        customUIConfig.prefs.edit().putString(KEY_CONFIG, customUIConfig.gson.toJson(config)).apply()
        return config
    }

    /** The stored custom UI, or the defaults when none was fetched yet. */
    fun stored(): CustomUiConfig =
        customUIConfig.prefs.getString(KEY_CONFIG, null)?.let { customUIConfig.gson.fromJson(it, CustomUiConfig::class.java) } ?: CustomUiConfig()

    private companion object {
        const val KEY_CONFIG = "com.torlanix.customui.config"
    }
}
