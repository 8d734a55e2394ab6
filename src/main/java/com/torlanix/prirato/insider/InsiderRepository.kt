/*
 * Fetches product recommendations from the Insider SDK and turns them into app recommendation
 * wrappers. Each suspend fetch reads a placement source id from the recommend config for one page
 * and uses 0 when it is missing. It then hands an SDK request to requestWithCallbacks. That helper
 * gives the SDK path a callback object and launches a timeout coroutine, and both share the same
 * started and completed flags. The result path resumes the caller with the delivered wrapper, and
 * the timeout path resumes it with emptyResult(). parseRecommendation separately maps a raw
 * Insider JSON reply into a ThirdPartyResponseWrapper.
 */
package com.torlanix.prirato.insider

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import app.recommend2.RecommendProductWrapper
import app.recommend2.ThirdPartyResponseWrapper

import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.InsiderDetailOffResponse
import com.torlanix.data.model.recommendprodcut.InsiderRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import prirato.repo.BaseRepo
import prirato.repo.RecommendRepo

import com.useinsider.insider.Insider
import com.useinsider.insider.RecommendationEngine

import insider.InsiderRequestCallback
import insider.InsiderTimeoutRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import app.locale.LocaleConfig

import org.json.JSONObject

import ps.RecommendIdParser

import qs.AppDispatchers

import sp.ImagePageUtils

import shop.ShopDataHelper

@StabilityInferred(parameters = 0)
class InsiderRepository(context: Context) : BaseRepo(context), RecommendRepo {

    /**
     * Built on first access, then reused by every later read of the currency.
     */
    private val lazyInsiderIdentifier = lazy { LocaleConfig(context) }

    /**
     * Reads getCurrency() from the lazy LocaleConfig on every access; the same value is the
     * currency given to createNewProduct in wrapSalePage.
     */
    private val insiderUserId
        get() = lazyInsiderIdentifier.value.getCurrency()

    /**
     * Re-read from ShopDataHelper.LocaleProvider on every access, so a locale change shows up in
     * the next request.
     */
    private val appKey
        get() = ShopDataHelper.LocaleProvider.getLocale()

    /**
     * Any exception during parsing yields a default ThirdPartyResponseWrapper instead of
     * propagating. The caller's type becomes the wrapper's recommendationId as a string, for
     * example 7 becomes "7".
     */
    fun parseRecommendation(
        response: JSONObject,
        type: Int,
    ): ThirdPartyResponseWrapper {
        return try {
            // optJSONArray gives null both when "data" is absent and when it is not an array, and
            // both cases reach the empty branch.
            val data = response.optJSONArray("data")
            if (data != null && data.length() > 0) {
                // Only the first element picks the model: [{"itemId":"12"}] is parsed as
                // InsiderRecommendResponse, while ["12","13"] is parsed as
                // InsiderDetailOffResponse.
                val isDetailOn = data.opt(0) is JSONObject
                val gson = Gson()
                val strategyType: String?
                val title: String
                val productIds: List<String>
                if (isDetailOn) {
                    // detailOn: data is array of objects with itemId
                    val recommendResponse = gson.fromJson(
                        response.toString(),
                        InsiderRecommendResponse::class.java,
                    )
                    // The strategy key comes from the keys of the strategyType map through
                    // ImagePageUtils.firstOrNull, and is null when the map is absent; the title is
                    // then resolved from that key with the context.
                    strategyType = recommendResponse.strategyType?.keys?.let { ImagePageUtils.firstOrNull(it) }
                    title = RecommendationType.getTitle(
                        RecommendationType.findByValue(strategyType),
                        context,
                    )
                    // Items without an itemId are dropped, and a null data list gives an empty id
                    // list.
                    productIds = recommendResponse.data?.mapNotNull { it.itemId } ?: emptyList()
                } else {
                    // detailOff: data is array of strings
                    val recommendResponse = gson.fromJson(
                        response.toString(),
                        InsiderDetailOffResponse::class.java,
                    )
                    strategyType = recommendResponse.strategyType?.keys?.let { ImagePageUtils.firstOrNull(it) }
                    title = RecommendationType.getTitle(
                        RecommendationType.findByValue(strategyType),
                        context,
                    )
                    // Null strings in the array are dropped.
                    productIds = recommendResponse.data?.mapNotNull { it } ?: emptyList()
                }

                ThirdPartyResponseWrapper(
                    title = title,
                    recommendationId = type.toString(),
                    productIds = productIds,
                )
            } else {
                // A missing or empty data array gives the default wrapper without touching Gson.
                ThirdPartyResponseWrapper()
            }
        } catch (e: Exception) {
            // Covers Gson failures and anything thrown while resolving the title.
            ThirdPartyResponseWrapper()
        }
    }

    /**
     * Shared by every SDK-backed fetch below. The request lambda receives the callback, and
     * onResult and onTimeout are the two ways the waiting coroutine is resumed.
     */
    private fun requestWithCallbacks(
        request: (callback: (response: JSONObject?, status: Int?, msg: String?) -> Unit) -> Unit,
        onResult: (RecommendProductWrapper) -> Unit,
        onTimeout: () -> Unit
    ) {
        // Both flags are handed to the callback object and to the timeout request, which is how
        // the two paths see each other's progress.
        val mHasCompleted = Ref.BooleanRef()
        val mHasStarted = Ref.BooleanRef()

        // The SDK request is started before the timeout coroutine is launched, so the callback
        // object and its flags already exist when the timeout work begins.
        request(
            InsiderRequestCallback(
                mHasStarted,
                mHasCompleted,
                onResult,
                this
            )
        )

        // A fresh scope with no parent job is created on each call, so cancelling the caller's
        // coroutine does not cancel this timeout job.
        CoroutineScope(AppDispatchers.default).launch(
            block = {
                InsiderTimeoutRequest(
                    false,
                    mHasCompleted,
                    mHasStarted,
                    onTimeout,
                )
            }
        )
    }

    /**
     * Builds an Insider product from the sale page's id, title, category, picture, price and
     * currency. It then asks for recommendations tied to that product, using the product page
     * placement.
     */
    override suspend fun wrapSalePage(salePageWrapper: SalePageWrapper): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val product = Insider.Instance.createNewProduct(
                salePageWrapper.salePageId.toString(),
                salePageWrapper.title,
                arrayOf(salePageWrapper.shopCategoryId.toString()),
                salePageWrapper.picURL,
                salePageWrapper.getPrice().toDouble(),
                lazyInsiderIdentifier.value.getCurrency()
            )

            // Every step of the config chain is nullable, and any missing link leaves sourceId
            // null.
            val sourceId = getRecommendConfig().data?.page?.productPage?.placement?.recommendationA?.sourceInfo?.sourceId
            // A null sourceId gives 0; a present one goes through RecommendIdParser.toIntOrZero.
            val recommendationId = sourceId?.let { RecommendIdParser.toIntOrZero(it) } ?: 0

            requestWithCallbacks(
                { callback ->
                    Insider.Instance.getSmartRecommendationWithProduct(
                        product,
                        recommendationId,
                        appKey,
                        object : RecommendationEngine.SmartRecommendation {
                            override fun onResult(
                                response: JSONObject?,
                                isSuccess: Boolean,
                                recommendationType: Int,
                                errorMessage: String?
                            ) {
                                // The status slot receives the recommendationId, not isSuccess,
                                // and the SDK's recommendationType is not forwarded.
                                callback(response, recommendationId, errorMessage)
                            }
                        }
                    )
                },
                { continuation.resume(it) },
                { continuation.resume(emptyResult()) }
            )
        }
    }

    /**
     * Uses the search page placement and asks the SDK for user-based recommendations with
     * insiderUserId instead of a product.
     */
    override suspend fun getRecommendAll(): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val sourceId = getRecommendConfig().data?.page?.searchPage?.placement?.recommendationA?.sourceInfo?.sourceId
            val recommendationId = sourceId?.let { RecommendIdParser.toIntOrZero(it) } ?: 0

            requestWithCallbacks(
                { callback ->
                    Insider.Instance.getSmartRecommendation(
                        recommendationId,
                        appKey,
                        insiderUserId,
                        object : RecommendationEngine.SmartRecommendation {
                            override fun onResult(
                                response: JSONObject?,
                                isSuccess: Boolean,
                                recommendationType: Int,
                                errorMessage: String?
                            ) {
                                callback(response, recommendationId, errorMessage)
                            }
                        }
                    )
                },
                { continuation.resume(it) },
                { continuation.resume(emptyResult()) }
            )
        }
    }

    /**
     * Uses the sale page list placement id; the request itself has the same shape as
     * getRecommendAll.
     */
    override suspend fun getRecommendByCode(code: String): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val sourceId = getRecommendConfig().data?.page?.salePageList?.placement?.recommendationA?.sourceInfo?.sourceId
            val recommendationId = sourceId?.let { RecommendIdParser.toIntOrZero(it) } ?: 0

            requestWithCallbacks(
                { callback ->
                    Insider.Instance.getSmartRecommendation(
                        recommendationId,
                        appKey,
                        insiderUserId,
                        object : RecommendationEngine.SmartRecommendation {
                            override fun onResult(
                                response: JSONObject?,
                                isSuccess: Boolean,
                                recommendationType: Int,
                                errorMessage: String?
                            ) {
                                callback(response, recommendationId, errorMessage)
                            }
                        }
                    )
                },
                { continuation.resume(it) },
                { continuation.resume(emptyResult()) }
            )
        }
    }

    /**
     * Uses the search result page placement id, with the same request shape as getRecommendAll.
     */
    override suspend fun getRecommendDefault(): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val sourceId = getRecommendConfig().data?.page?.searchResultPage?.placement?.recommendationA?.sourceInfo?.sourceId
            val recommendationId = sourceId?.let { RecommendIdParser.toIntOrZero(it) } ?: 0

            requestWithCallbacks(
                { callback ->
                    Insider.Instance.getSmartRecommendation(
                        recommendationId,
                        appKey,
                        insiderUserId,
                        object : RecommendationEngine.SmartRecommendation {
                            override fun onResult(
                                response: JSONObject?,
                                isSuccess: Boolean,
                                recommendationType: Int,
                                errorMessage: String?
                            ) {
                                callback(response, recommendationId, errorMessage)
                            }
                        }
                    )
                },
                { continuation.resume(it) },
                { continuation.resume(emptyResult()) }
            )
        }
    }

    /**
     * Returns emptyResult() directly, with no SDK call and no timeout.
     */
    override suspend fun getRecommendFallback(): RecommendProductWrapper {
        return emptyResult()
    }
}
