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

    private companion object {
        const val PREFS_NAME = "com.torlanix.productrecommendation"
        const val KEY_CONFIG = "com.torlanix.productrecommendation.config"
    }
}
