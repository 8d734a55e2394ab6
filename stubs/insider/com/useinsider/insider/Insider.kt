// Stand-in for the Insider SDK's com.useinsider.insider.Insider (the SDK is not served); only the
// calls the app makes. It keeps the partner name it was started with and recommends nothing.
package com.useinsider.insider

import android.app.Application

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

    /** Answers at once, unsuccessfully, with no recommendations. */
    fun getSmartRecommendationWithProduct(
        product: InsiderProduct,
        recommendationId: Int,
        locale: String,
        callback: RecommendationEngine.SmartRecommendation,
    ) {
        callback.onResult(null, false, recommendationId, "Insider SDK not available")
    }

    /** Answers at once, unsuccessfully, with no recommendations. */
    fun getSmartRecommendation(
        recommendationId: Int,
        locale: String,
        currency: String,
        callback: RecommendationEngine.SmartRecommendation,
    ) {
        callback.onResult(null, false, recommendationId, "Insider SDK not available")
    }

    companion object {
        @JvmField
        val Instance = Insider()
    }
}
