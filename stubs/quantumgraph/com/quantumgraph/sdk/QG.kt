// Stand-in for the Appier (QuantumGraph) analytics SDK's com.quantumgraph.sdk.QG (the SDK is not
// served); only the calls the app makes. It records the keys it was started with and sends nothing.
package com.quantumgraph.sdk

import android.app.Application
import android.content.Context
import org.json.JSONObject

/** The SDK's entry point. */
class QG private constructor() {

    /** Answers at once with no recommendations. */
    fun getRecommendationWithScenarioId(
        scenarioId: String,
        productId: String,
        params: JSONObject,
        handler: CompletionHandler,
    ) {
        handler.onComplete(JSONObject(), scenarioId, "", "")
    }

    /** Answers at once with no recommendations. */
    fun getRecommendationWithScenarioId(scenarioId: String, params: JSONObject, handler: CompletionHandler) {
        handler.onComplete(JSONObject(), scenarioId, "", "")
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
