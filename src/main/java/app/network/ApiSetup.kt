package app.network

import a0.w_2
import app.url.ApiUrls
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.retrofit.NyConverterFactory
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import converters.GsonConverter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import typeadapters.NyBffJsonTypeAdapter
import typeadapters.NyTimestampAdapter
import x.b.a_2

object ApiSetup {
    @JvmField
    val timestampAdapter = NyTimestampAdapter()
    @JvmField
    val jsonAdapter = NyBffJsonTypeAdapter()

    @JvmStatic
    fun configureRetrofit(builder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit.Builder {
        return builder
            .client(okHttpClient)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(GsonConverter(ApiUrls.createGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
    }

    @JvmStatic
    fun apolloBuilder(okHttpClient: OkHttpClient): a_2 {
        val builder = a_2()
        w_2.a(okHttpClient, "okHttpClient is null")
        builder.a = okHttpClient
        // Every builder made here shares the same two adapter instances held by this object.
        builder.g.put(CustomType.TIMESTAMP, timestampAdapter)
        builder.g.put(CustomType.JSON, jsonAdapter)
        return builder
    }
}
