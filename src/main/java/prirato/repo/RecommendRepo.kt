/*
 * Declares the suspend operations that produce recommendation wrappers: from a sale page, by
 * default, for all, by code, and as a fallback.
 */
package prirato.repo

import app.recommend2.RecommendProductWrapper
import com.torlanix.data.model.salepagev2info.SalePageWrapper

interface RecommendRepo {
    suspend fun wrapSalePage(salePageWrapper: SalePageWrapper) : RecommendProductWrapper
    suspend fun getRecommendDefault() : RecommendProductWrapper
    suspend fun getRecommendAll() : RecommendProductWrapper
    suspend fun getRecommendByCode(code: String) : RecommendProductWrapper
    suspend fun getRecommendFallback() : RecommendProductWrapper
}
