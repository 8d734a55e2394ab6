/*
 * Holds shared network setup. One function wires an OkHttp client, two converter factories and an
 * RxJava2 call adapter into a Retrofit builder. The other builds a GraphQL client builder that
 * maps the TIMESTAMP and JSON scalars to the two shared adapters below.
 */
package app.network

import a0.ArgumentChecks
import app.url.ApiUrls
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.retrofit.NyConverterFactory
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import converters.GsonConverter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import typeadapters.NyBffJsonTypeAdapter
import typeadapters.NyTimestampAdapter
import x.b.GraphQlClientBuilder

object ApiSetup {
    @JvmField
    val timestampAdapter = NyTimestampAdapter()
    @JvmField
    val jsonAdapter = NyBffJsonTypeAdapter()

    @JvmStatic
    fun configureRetrofit(builder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit.Builder {
        // Retrofit asks converter factories in the order added, so NyConverterFactory gets every
        // type before the Gson converter.
        return builder
            .client(okHttpClient)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(GsonConverter(ApiUrls.createGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
    }

    @JvmStatic
    fun apolloBuilder(okHttpClient: OkHttpClient): GraphQlClientBuilder {
        val builder = GraphQlClientBuilder()
        ArgumentChecks.requireNonNull(okHttpClient, "okHttpClient is null")
        builder.okHttpClient = okHttpClient
        builder.customTypeAdapters.put(CustomType.TIMESTAMP, timestampAdapter)
        builder.customTypeAdapters.put(CustomType.JSON, jsonAdapter)
        return builder
    }
}
