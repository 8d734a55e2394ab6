package app.salepage.recommend

import android.content.Context
import app.config.ProductRecommendationConfigPrefs
import delegate.DefaultDelegateOption
import delegate.LazyPropertyDelegate as LazyDelegate
import app.recommend.RecommendProvider
import prirato.repo.RecommendRepo
import app.recommend2.RecommendProductWrapper

/**
 * Does the same for slot B but without a category: enablement uses the same three checks, and
 * products come from the provider's fallback lookup instead of a category lookup.
 */
class SalePageListRecommendBRepo(val context: Context) {
    private val configPrefs by LazyDelegate(lazy { ProductRecommendationConfigPrefs(context) }, DefaultDelegateOption)
    private val productRecommendationConfig = lazy { configPrefs.getConfig() }
    private val sourceType = lazy {
        val sourceType =
            productRecommendationConfig.value.data?.page?.salePageList?.placement?.recommendationB?.sourceType
        RecommendProvider.fromValue(sourceType)
    }
    /**
     * False unless the global flag, the slot B flag and the provider check all hold; nulls count
     * as false, and the provider is asked only when both flags are true.
     */
    val enabled = lazy {
        val result = productRecommendationConfig.value.data?.isEnable ?: false
        if (result) {
            val rec =
                productRecommendationConfig.value.data?.page?.salePageList?.placement?.recommendationB?.isEnable
                    ?: false
            rec && RecommendProvider.isEnabled(sourceType.value)
        } else {
            false
        }
    }

    suspend fun getRecommendProducts(): RecommendProductWrapper {
        val recommendRepo: RecommendRepo? =
            RecommendProvider.createTracker(sourceType.value, context)
        // A missing repo or a null fallback result yields an empty wrapper.
        return if (recommendRepo == null) {
            RecommendProductWrapper()
        } else {
            recommendRepo.getRecommendFallback() ?: RecommendProductWrapper()
        }
    }
}
