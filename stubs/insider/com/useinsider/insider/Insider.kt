// Stand-in for the Insider SDK's com.useinsider.insider.Insider (the SDK is not served); only the
// calls the app makes. It keeps the partner name it was started with; its smart recommendations
// come from the stand-in backend's recommendation engine (`recommend/products`,
// stubs/backend/RecommendRoutes.kt), computed from the request.
package com.useinsider.insider

import android.app.Application
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** The SDK's entry point, reached through [Instance]. */
class Insider private constructor() {

    /** The partner name the SDK was started with; null until [init]. */
    var partnerName: String? = null
        private set

    fun init(application: Application, partnerName: String) {
        this.partnerName = partnerName
    }

    fun setGDPRConsent(consent: Boolean) {
    }

    fun createNewProduct(
        productId: String,
        name: String?,
        taxonomy: Array<String>,
        imageUrl: String?,
        price: Double,
        currency: String,
    ): InsiderProduct = InsiderProduct(productId, name.orEmpty(), taxonomy, imageUrl.orEmpty(), price, currency)

    /** The top sellers of [product]'s category, without it; answers on another thread. */
    fun getSmartRecommendationWithProduct(
        product: InsiderProduct,
        recommendationId: Int,
        locale: String,
        callback: RecommendationEngine.SmartRecommendation,
    ) = recommend(recommendationId, "mpoc", "itemId=${product.productId}", callback)

    /** The shop's top sellers; answers on another thread. */
    fun getSmartRecommendation(
        recommendationId: Int,
        locale: String,
        currency: String,
        callback: RecommendationEngine.SmartRecommendation,
    ) = recommend(recommendationId, "mpop", "", callback)

    private fun recommend(recommendationId: Int, strategy: String, subject: String, callback: RecommendationEngine.SmartRecommendation) {
        Thread {
            val query = "shopId=${app.config.AppConfig.getShopId()}&scenarioId=$recommendationId&$subject"
            val answer = runCatching {
                val connection = URL("${config.ApiEndpoint.baseUrl}recommend/products?$query").openConnection() as HttpURLConnection
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            }
            val ids = JSONArray()
            answer.getOrNull()?.optJSONArray("items")?.let { items ->
                for (i in 0 until items.length()) ids.put(items.getJSONObject(i).optString("productId"))
            }
            val response = JSONObject().put("strategyType", JSONObject().put(strategy, true)).put("data", ids)
            callback.onResult(response, answer.isSuccess, recommendationId, answer.exceptionOrNull()?.message)
        }.start()
    }

    companion object {
        @JvmField
        val Instance = Insider()
    }
}
