package app.config

import android.content.Context
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

/**
 * The shop's product recommendation config (which pages show recommendations, from which
 * provider), stored as JSON in SharedPreferences when the shop settings load.
 */
class ProductRecommendationConfigPrefs(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored config; an empty config (everything off) when none is stored or it can't be read. */
    fun getConfig(): ProductRecommendationConfig {
        val json = prefs.getString(KEY_CONFIG, null) ?: return ProductRecommendationConfig()
        return runCatching { Gson().fromJson(json, ProductRecommendationConfig::class.java) }.getOrNull()
            ?: ProductRecommendationConfig()
    }

    /** Stores [config] as the shop's recommendation config. */
    fun save(config: ProductRecommendationConfig) {
        prefs.edit().putString(KEY_CONFIG, Gson().toJson(config)).apply()
    }

    /** The id of the shop's recommendation setting, from its app profile; the config is fetched for it. */
    var settingId: Int
        get() = prefs.getInt(KEY_SETTING_ID, 0)
        set(value) = prefs.edit().putInt(KEY_SETTING_ID, value).apply()

    private companion object {
        const val PREFS_NAME = "com.torlanix.productrecommendation"
        const val KEY_CONFIG = "com.torlanix.productrecommendation.config"
        const val KEY_SETTING_ID = "com.torlanix.productrecommendation.settingid"
    }
}
