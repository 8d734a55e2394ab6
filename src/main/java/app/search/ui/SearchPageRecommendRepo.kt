/*
 * Decides whether the search page shows product recommendations and fetches them. The prefs, the
 * config and the source type are each lazy, so the config is read once per instance, and later
 * changes are not seen.
 */
package app.search.ui

import android.content.Context
import app.config.ProductRecommendationConfigPrefs
import app.recommend.RecommendProvider
import app.recommend2.RecommendProductWrapper
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import delegate.DefaultDelegateOption
import delegate.LazyPropertyDelegate

class SearchPageRecommendRepo(private val context: Context) {

    private val configPrefs: ProductRecommendationConfigPrefs by LazyPropertyDelegate(
        lazy { ProductRecommendationConfigPrefs(context) },
        DefaultDelegateOption
    )

    private val productConfig: ProductRecommendationConfig by lazy { configPrefs.getConfig() }

    private val sourceType by lazy {
        RecommendProvider.fromValue(
            productConfig.data
                ?.page
                ?.searchPage
                ?.placement
                ?.recommendationA
                ?.sourceType
        )
    }

    /**
     * True only when the global flag, the search page's recommendationA flag and the provider
     * check for the source type all pass; a missing config node counts as false.
     */
    val recommendEnabled by lazy {
        ((productConfig.data?.isEnable ?: false) &&
                (productConfig.data
                    ?.page
                    ?.searchPage
                    ?.placement
                    ?.recommendationA
                    ?.isEnable
                        ?: false)) &&
                RecommendProvider.isEnabled(sourceType)
    }

    /**
     * Returns an empty wrapper when the source type has no tracker or the tracker gives no default
     * result.
     */
    suspend fun getRecommendProducts(): RecommendProductWrapper {
        val repo = RecommendProvider.createTracker(sourceType, context)
            ?: return RecommendProductWrapper()
        return repo.getRecommendDefault() ?: RecommendProductWrapper()
    }
}
