package com.torlanix.base.api

import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

/** Fetches and uploads files straight to the storage URL (S3 style) that the backend hands out. */
object AwsS3ApiClient {

    private interface Service {
        @Multipart
        @POST
        suspend fun upload(@Url url: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Response<ResponseBody>

        @GET
        suspend fun get(@Url url: String): Response<ResponseBody>
    }

    private val service: Service by lazy {
        TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(Service::class.java)
    }

    /** Posts [parts] as a multipart form to the absolute [url]. */
    suspend fun uploadPhoto(url: String, parts: Map<String, RequestBody>): Response<ResponseBody> =
        service.upload(url, parts)

    /** The text of the file at [url] (absolute, or relative to the API's base URL); null when there is none. */
    suspend fun fetchText(url: String): String? =
        service.get(url).let { response -> if (response.isSuccessful) response.body()?.string() else null }
}
