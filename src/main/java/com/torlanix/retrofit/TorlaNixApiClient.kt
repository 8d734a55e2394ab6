package com.torlanix.retrofit

import app.config.AppConfig
import app.network.ApiSetup
import app.network.InterceptorFactory
import com.google.gson.Gson
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.notify.NotifyProfileUpdateBody
import com.torlanix.graphql.api.GraphQlQuery
import config.ApiEndpoint
import graphql.GraphQlClient
import graphql.LoginSettingsHolder
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The shop backend client: Retrofit services and GraphQL queries against [ApiEndpoint.baseUrl].
 * The services are rebuilt when the base URL changes.
 */
object TorlaNixApiClient {

    /** Path of the GraphQL endpoint (per-member answers). */
    const val GRAPHQL_PATH = "graphql"

    /** Path of the cached GraphQL endpoint (shop-wide answers). */
    const val GRAPHQL_CDN_PATH = "graphql/cdn"

    /** The HTTP client every call shares, with the app's interceptor chain (InterceptorFactory). */
    @JvmStatic
    val httpClient: OkHttpClient by lazy {
        val interceptors = InterceptorFactory()
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .apply { interceptors.buildInterceptors(AppConfig.isDebugMode(), config.ConfigContext.context, false).forEach { addInterceptor(it) } }
            .apply { interceptors.debugInterceptors().forEach { addNetworkInterceptor(it) } }
            .build()
    }

    /** The Gson that reads and writes every body. */
    @JvmStatic
    val gson: Gson by lazy { Gson() }

    private val graphQlClient by lazy { GraphQlClient(httpClient, gson) }

    @Volatile
    private var services: Pair<String, ApiServices>? = null

    /** The Retrofit services for the current base URL. */
    @JvmStatic
    val apiServices: ApiServices
        get() {
            val baseUrl = ApiEndpoint.baseUrl
            services?.let { (url, built) -> if (url == baseUrl) return built }
            val built = ApiServices(retrofit(baseUrl))
            services = baseUrl to built
            return built
        }

    /** This client, as the coupon steps reach it. */
    @JvmStatic
    val instance: TorlaNixApiClient get() = this

    /** The shop endpoints' Rx service (the coupon steps' name for [ApiServices.shopService]). */
    val apiService: ShopService get() = apiServices.shopService

    /** Builds a Retrofit for [baseUrl] with the app's converters and Rx adapter (ApiSetup). */
    @JvmStatic
    fun retrofit(baseUrl: String): Retrofit = ApiSetup.configureRetrofit(Retrofit.Builder().baseUrl(baseUrl), httpClient).build()

    /** Runs [query] on the GraphQL endpoint, on the IO scheduler. */
    @JvmStatic
    fun query(query: GraphQlQuery<*>): Flowable<LoginSettingsHolder> = graphQl(GRAPHQL_PATH, query)

    /** Runs [query] on the cached GraphQL endpoint, on the IO scheduler. */
    @JvmStatic
    fun queryCdn(query: GraphQlQuery<*>): Flowable<LoginSettingsHolder> = graphQl(GRAPHQL_CDN_PATH, query)

    /** Uploads the push profile switches held in [returnCode] for its device. */
    @JvmStatic
    fun updateNotifyProfile(returnCode: NotifyProfileReturnCode): Flowable<ReturnCode> =
        apiServices.memberService.updateAppPushProfile(
            NotifyProfileUpdateBody(returnCode.Data.Guid, returnCode.Data.APPPushProfileList)
        )

    private fun graphQl(path: String, query: GraphQlQuery<*>): Flowable<LoginSettingsHolder> =
        Flowable.fromCallable { graphQlClient.execute(ApiEndpoint.baseUrl + path, query) }
            .subscribeOn(Schedulers.io())
}
