// Stand-in for the Appier (QuantumGraph) analytics SDK's com.quantumgraph.sdk.QG (the SDK is not
// served); only the calls the app makes. It records the keys it was started with and sends no
// events; its recommendations come from the stand-in backend's recommendation engine
// (`recommend/products`, stubs/backend/RecommendRoutes.kt), computed from the request.
package com.quantumgraph.sdk

import android.app.Application
import android.content.Context
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The SDK's entry point. */
class QG private constructor() {

    /** Recommends, for [scenarioId], products like the product [productId]; answers on another thread. */
    fun getRecommendationWithScenarioId(
        scenarioId: String,
        productId: String,
        params: JSONObject,
        handler: CompletionHandler,
    ) = recommend(scenarioId, params, handler, "itemId" to productId)

    /**
     * Recommends products for [scenarioId], of the category that [params]' filter names (a
     * `category` condition whose value is "[code]"), if any; answers on another thread.
     */
    fun getRecommendationWithScenarioId(scenarioId: String, params: JSONObject, handler: CompletionHandler) {
        val condition = params.optJSONObject("filter")?.optJSONObject("filterRule")?.optJSONArray("ruleList")
            ?.optJSONObject(0)?.optJSONArray("conditionList")?.optJSONObject(0)
        val category = condition?.takeIf { it.optString("key") == "category" }
            ?.optJSONArray("value")?.optString(0)?.trim('[', ']')
        recommend(scenarioId, params, handler, "category" to category.orEmpty())
    }

    private fun recommend(scenarioId: String, params: JSONObject, handler: CompletionHandler, subject: Pair<String, String>) {
        Thread {
            val query = listOf(
                "shopId" to app.config.AppConfig.getShopId().toString(),
                "scenarioId" to scenarioId,
                "num" to params.optInt("num", 40).toString(),
                subject,
            ).joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
            val answer = runCatching {
                val connection = URL("${config.ApiEndpoint.baseUrl}recommend/products?$query").openConnection() as HttpURLConnection
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            }.getOrElse { JSONObject() }
            handler.onComplete(answer, scenarioId, answer.optString("title"), "appier")
        }.start()
    }

    companion object {
        private val instance = QG()

        @JvmStatic
        fun getInstance(context: Context): QG = instance

        /** The app key the SDK was started with; null until [initializeSdk]. */
        @JvmStatic
        var appKey: String? = null
            private set

        @JvmStatic
        fun initializeSdk(application: Application, appKey: String) {
            this.appKey = appKey
        }

        @JvmStatic
        fun initializeSdk(application: Application, appKey: String, secret: String) {
            this.appKey = appKey
        }
    }
}
