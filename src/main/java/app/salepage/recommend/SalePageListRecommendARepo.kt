/*
 * Reads the sale-page-list slot A settings from the stored product recommendation config and
 * fetches recommended products for this category. The config is read once on first use, and the
 * source type, enabled flag and embedding positions all come from that one snapshot.
 */
package app.salepage.recommend

import android.content.Context
import app.config.ProductRecommendationConfigPrefs
import delegate.DefaultDelegateOption
import delegate.LazyPropertyDelegate as LazyDelegate
import app.recommend.RecommendProvider
import prirato.repo.RecommendRepo
import app.recommend2.RecommendProductWrapper

class SalePageListRecommendARepo(val context: Context, val categoryId: String) {
    private val configPrefs by LazyDelegate(lazy { ProductRecommendationConfigPrefs(context) }, DefaultDelegateOption)
    /**
     * Kotlin lazy keeps the first result, so later config changes are not seen by this instance.
     */
    private val productRecommendationConfig = lazy { configPrefs.getConfig() }
    private val recommendationSourceType = lazy {
        val sourceType =
            productRecommendationConfig.value.data?.page?.salePageList?.placement?.recommendationA?.sourceType
        RecommendProvider.fromValue(sourceType)
    }
    /**
     * True only if the global flag, the slot A flag and the provider check for the source type all
     * pass; any null in the chain counts as false.
     */
    val isRecommendationEnabled = lazy {
        val result = productRecommendationConfig.value.data?.isEnable ?: false
        if (result) {
            val rec =
                productRecommendationConfig.value.data?.page?.salePageList?.placement?.recommendationA?.isEnable
                    ?: false
            rec && RecommendProvider.isEnabled(recommendationSourceType.value)
        } else {
            false
        }
    }
    /**
     * A missing value becomes -1, so a config with no additionalInfo yields (-1, -1).
     */
    val embeddedRowAndInterval = lazy {
        val embeddedRow =
            productRecommendationConfig.value.data?.page?.salePageList?.placement?.recommendationA?.additionalInfo?.embeddedFirstRow
                ?: -1
        val embeddedInterval =
            productRecommendationConfig.value.data?.page?.salePageList?.placement?.recommendationA?.additionalInfo?.embeddedInterval
                ?: -1
        embeddedRow to embeddedInterval
    }

    suspend fun getRecommendProducts(): RecommendProductWrapper {
        val recommendRepo: RecommendRepo? =
            RecommendProvider.createTracker(recommendationSourceType.value, context)
        // A missing repo for the source type, or a null result, gives an empty wrapper, so callers
        // never get null.
        return if (recommendRepo == null) {
            RecommendProductWrapper()
        } else {
            recommendRepo.getRecommendByCode(categoryId)
                ?: RecommendProductWrapper()
        }
    }
}
