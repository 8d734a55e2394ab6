/*
 * Fetches product recommendations from the QuantumGraph SDK (QG) for four page placements and
 * turns each callback-based SDK call into a suspend result. Each suspend method reads a scenario
 * id and product quantity from the recommend config, builds request JSON with buildRequestJson,
 * and hands runRequest a lambda that starts the SDK call. runRequest gives that call an
 * AppierLaunchLambda built with onSuccess, and separately launches requestTimeoutSuspend with
 * onFallback. Both share the same isError and isTimeout flags. onSuccess resumes the caller's
 * continuation with the wrapper, and onFallback resumes it with emptyResult(). parseRecommendation
 * converts a raw response object into a ThirdPartyResponseWrapper.
 */
package com.torlanix.prirato.appier

import android.content.Context
import app.recommend2.RecommendProductWrapper
import app.recommend2.ThirdPartyResponseWrapper
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.AppierRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.thirdpartysdk.QuantumGraphSdk
import com.quantumgraph.sdk.CompletionHandler
import com.quantumgraph.sdk.QG
import app.login.checksum.createScope
import config.AppSettings
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import n2.UserIdType
import org.json.JSONArray
import org.json.JSONObject
import qs.AppDispatchers
import prirato.repo.BaseRepo
import prirato.repo.RecommendRepo
import on.AppierLaunchLambda
import on.requestTimeoutSuspend
import app.core.IdManager
import v2.LocationRepository

class AppierRecommendDataSource(context: Context) : BaseRepo(context), RecommendRepo {

    /**
     * Created on first access with the constructor's context, and JvmName exposes the getter to
     * Java as quantumGraphInstance.
     */
    @get:JvmName("quantumGraphInstance")
    private val quantumGraph by lazy {
        QG.getInstance(context)
    }

    /**
     * Round-trips the JSONObject through its string form so Gson can map it onto
     * AppierRecommendResponse.
     */
    fun parseRecommendation(
        responseObject: JSONObject,
        integrationName: String,
        expId: String,
    ): ThirdPartyResponseWrapper {
        try {
            val gson = Gson()
            val appierRecommendResponse =
                gson.fromJson(responseObject.toString(), AppierRecommendResponse::class.java)
            // Null product ids are dropped and missing items give an empty list, so items
            // [{productId:"A"},{productId:null}] yields ["A"].
            val productIdList = appierRecommendResponse.items?.mapNotNull { item ->
                item.productId
            } ?: emptyList()
            // A missing recId or modelId becomes an empty string instead of null.
            val extraId = mapOf(
                "recId" to (appierRecommendResponse.recId.orEmpty()),
                "modelId" to (appierRecommendResponse.modelId.orEmpty()),
            )

            return ThirdPartyResponseWrapper(
                expId,
                integrationName,
                productIdList,
                extraId
            )
        } catch (e: Exception) {
            // Any parse failure yields a default-constructed wrapper instead of throwing to the
            // caller.
            return ThirdPartyResponseWrapper()
        }
    }

    /**
     * getRecommendation receives the completion callback it must invoke when the SDK answers, and
     * runRequest supplies that callback as an AppierLaunchLambda.
     */
    private fun runRequest(
        getRecommendation: (
            ((responseObject: JSONObject, expId: String, integration: String, integrationName: String) -> Unit) -> Unit
            ),
        onSuccess: (RecommendProductWrapper) -> Unit,
        onFallback: () -> Unit
    ) {
        // These Ref.BooleanRef boxes are mutable holders passed to both the callback and the
        // timeout coroutine, so a flag set by one is visible to the other.
        val isError = Ref.BooleanRef()
        val isTimeout = Ref.BooleanRef()
        // The SDK request is started before the timeout coroutine is launched.
        getRecommendation(
            AppierLaunchLambda(isTimeout, isError, onSuccess, this)
        )
        // The timeout check runs in a new scope on the default dispatcher, apart from the SDK's
        // own callback thread.
        createScope(AppDispatchers.default).launch(
            block = { requestTimeoutSuspend(false, isError, isTimeout, onFallback) }
        )
    }

    /**
     * Uses the product page's recommendationA placement and sends the sale page id as the item the
     * recommendations relate to.
     */
    override suspend fun wrapSalePage(salePageWrapper: SalePageWrapper): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val config = getRecommendConfig().data?.page?.productPage?.placement?.recommendationA
            // A missing placement leaves the scenario id as an empty string, and the request is
            // still sent.
            val scenarioId = config?.sourceInfo?.sourceId ?: ""
            // When the config gives no quantity, 40 products are requested.
            val productLimit = config?.sourceInfo?.quantity ?: 40
            runRequest(
                getRecommendation = { requestFinished ->
                    getQuantumGraph().getRecommendationWithScenarioId(
                        scenarioId,
                        salePageWrapper.salePageId.toString(),
                        buildRequestJson(productLimit),
                        object : CompletionHandler {
                            // Forwards all four SDK values unchanged to the completion callback
                            // supplied by runRequest.
                            override fun onComplete(
                                responseObject: JSONObject,
                                expId: String,
                                integration: String,
                                integrationName: String,
                            ) {
                                requestFinished(responseObject, expId, integration, integrationName)
                            }
                        }
                    )
                },
                onSuccess = { wrapper ->
                    continuation.resume(wrapper)
                },
                onFallback = {
                    continuation.resume(emptyResult())
                }
            )
        }
    }

    /**
     * Returns an empty result without any SDK call.
     */
    override suspend fun getRecommendAll(): RecommendProductWrapper {
        return emptyResult()
    }

    /**
     * Uses the sale page list's recommendationA placement and adds a version 2 filter whose single
     * condition wraps the code in brackets inside one string, so code "A1" is sent as the value
     * "[A1]".
     */
    override suspend fun getRecommendByCode(categoryCode: String): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val config =
                getRecommendConfig().data?.page?.salePageList?.placement?.recommendationA
            val scenarioId = config?.sourceInfo?.sourceId ?: ""
            val productLimit = config?.sourceInfo?.quantity ?: 40
            runRequest(
                getRecommendation = { requestFinished ->
                    val quantumGraph = getQuantumGraph()
                    // Restricts the recommendation to products whose category contains the given code
                    val filterData =
                        JSONObject().put("version", 2).put("filterRule", JSONObject().put("operator", "OR").put(
                            "ruleList",
                            JSONArray().put(
                                JSONObject()
                                    .put("operator", "AND")
                                    .put(
                                        "conditionList",
                                        JSONArray().put(
                                            JSONObject()
                                                .put("key", "category")
                                                .put("value", JSONArray().put("[$categoryCode]"))
                                                .put("operator", "contains")
                                        )
                                    )
                            )))
                    val requestJson = buildRequestJson(productLimit)
                        .put("filter", filterData)
                    quantumGraph.getRecommendationWithScenarioId(
                    scenarioId,
                    requestJson,
                    object : CompletionHandler {
                        // Forwards the SDK response unchanged so runRequest's callback handles
                        // category results the same way as the other placements.
                        override fun onComplete(
                            responseObject: JSONObject,
                            expId: String,
                            integration: String,
                            integrationName: String,
                        ) {
                            requestFinished(responseObject, expId, integration, integrationName)
                        }
                    })
                },
                onSuccess = { wrapper ->
                    continuation.resume(wrapper)
                },
                onFallback = {
                    continuation.resume(emptyResult())
                }
            )
        }
    }


    /**
     * Uses the search result page's recommendationA placement with no item id and no filter.
     */
    override suspend fun getRecommendDefault(): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val config =
                getRecommendConfig().data?.page?.searchResultPage?.placement?.recommendationA
            val scenarioId = config?.sourceInfo?.sourceId ?: ""
            val productLimit = config?.sourceInfo?.quantity ?: 40
            runRequest(
                getRecommendation = { requestFinished ->
                    getQuantumGraph().getRecommendationWithScenarioId(
                        scenarioId,
                        buildRequestJson(productLimit), object : CompletionHandler {
                            // Same forwarding as the other handlers, so search results take the
                            // same success path.
                            override fun onComplete(
                                responseObject: JSONObject,
                                expId: String,
                                integration: String,
                                integrationName: String,
                            ) {
                                requestFinished(responseObject, expId, integration, integrationName)
                            }
                        })
                },
                onSuccess = { wrapper ->
                    continuation.resume(wrapper)
                },
                onFallback = {
                    continuation.resume(emptyResult())
                }
            )
        }
    }

    /**
     * Uses the sale page list's recommendationB placement, the second slot of the list that
     * getRecommendByCode fills from recommendationA.
     */
    override suspend fun getRecommendFallback(): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val config =
                getRecommendConfig().data?.page?.salePageList?.placement?.recommendationB
            val scenarioId = config?.sourceInfo?.sourceId ?: ""
            val productLimit = config?.sourceInfo?.quantity ?: 40
            runRequest(
                getRecommendation = { requestFinished ->
                    getQuantumGraph().getRecommendationWithScenarioId(
                        scenarioId,
                        buildRequestJson(productLimit), object : CompletionHandler {
                            // Same forwarding as the other handlers, so the fallback placement
                            // shares the success path.
                            override fun onComplete(
                                responseObject: JSONObject,
                                expId: String,
                                integration: String,
                                integrationName: String,
                            ) {
                                requestFinished(responseObject, expId, integration, integrationName)
                            }
                        })
                },
                onSuccess = { wrapper ->
                    continuation.resume(wrapper)
                },
                onFallback = {
                    continuation.resume(emptyResult())
                }
            )
        }
    }

    /**
     * Picks the id source from the SDK settings' user id type, which is either the member code
     * from IdManager or the outer id from AppSettings.
     */
    private val userId: String
        get() = when (UserIdType.fromValue(QuantumGraphSdk.getQuantumGraphSettings()?.getUserIdType())) {
            UserIdType.MemberCode -> IdManager().memberCode
            UserIdType.OuterId -> AppSettings.getOuterId()
        }

    // Base request parameters: the user id when available and the number of products
    fun buildRequestJson(productLimit: Int?): JSONObject {
        return JSONObject().apply {
            // user_id is added only when LocationRepository reports a user id; otherwise the
            // request carries just the product count.
            if (LocationRepository.hasUserId()) {
                put("user_id", userId)
            }
            // A null limit falls back to 40, so buildRequestJson(null) gives {"num":40} plus
            // user_id when one is present.
            put("num", productLimit ?: 40)
        }
    }

    /**
     * The first call creates the QG instance through the lazy property, and later calls return
     * that same instance.
     */
    fun getQuantumGraph(): QG {
        return quantumGraph
    }
}
