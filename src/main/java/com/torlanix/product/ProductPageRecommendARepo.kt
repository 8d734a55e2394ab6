/*
 * Decides whether the recommendation A placement of the product page is enabled, and fetches its
 * products. The stored config is read from preferences once, on first use. The provider chosen
 * from its source type is then cached, so the enabled flag and fetching both come from that single
 * read.
 */
package com.torlanix.product

import android.content.Context
import app.config.ProductRecommendationConfigPrefs
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import delegate.DefaultDelegateOption as DelegateDefaults
import delegate.LazyPropertyDelegate
import app.recommend.RecommendProvider
import app.recommend2.RecommendProductWrapper

class ProductPageRecommendARepo(private val context: Context) {

    private val configPrefs: ProductRecommendationConfigPrefs by LazyPropertyDelegate(lazy {
        ProductRecommendationConfigPrefs(context)
    }, DelegateDefaults)

    /**
     * Because this is lazy, preference changes after the first read are not seen by this instance.
     */
    private val productRecommendationConfig: ProductRecommendationConfig by lazy {
        configPrefs.getConfig()
    }

    private val recommendService: RecommendProvider by lazy {
        RecommendProvider.fromValue(productRecommendationConfig.data?.page?.productPage?.placement?.recommendationA?.sourceType)
    }

    /**
     * True only when the config data, the recommendation A placement and the provider are all
     * enabled; a null at any level of the config counts as disabled.
     */
    val isRecommendEnabled: Boolean by lazy {
        productRecommendationConfig.data?.isEnable == true &&
                productRecommendationConfig.data?.page?.productPage?.placement?.recommendationA?.isEnable == true &&
                RecommendProvider.isEnabled(recommendService)
    }

    /**
     * Falls back to an empty RecommendProductWrapper when createTracker returns null or
     * wrapSalePage yields null, so callers never get null.
     */
    suspend fun getRecommendProducts(wrapper: SalePageWrapper) = RecommendProvider.createTracker(recommendService, context)?.run {
        wrapSalePage(wrapper) ?: RecommendProductWrapper()
    } ?: RecommendProductWrapper()
}
