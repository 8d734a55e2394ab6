package com.torlanix.retrofit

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
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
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

    /** The HTTP client every call shares; it sends the signed-in member's token as the auth cookie. */
    @JvmStatic
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = memberstore.PreferenceStore.from(config.ConfigContext.context).memberToken
                chain.proceed(token?.let { chain.request().newBuilder().header("Cookie", "auth=$it").build() } ?: chain.request())
            }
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

    /** Builds a Retrofit for [baseUrl] with Gson and Flowable support. */
    @JvmStatic
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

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
