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

/** Uploads files straight to the storage URL (S3 style) that the backend hands out, and reads stored texts. */
object AwsS3ApiClient {

    private interface Service {
        @Multipart
        @POST
        suspend fun upload(@Url url: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Response<ResponseBody>

        @GET
        suspend fun fetch(@Url url: String): Response<ResponseBody>
    }

    private val service: Service by lazy {
        TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(Service::class.java)
    }

    /** Posts [parts] as a multipart form to the absolute [url]. */
    suspend fun uploadPhoto(url: String, parts: Map<String, RequestBody>): Response<ResponseBody> =
        service.upload(url, parts)

    /** The text stored at the absolute [url], or null when it can't be had. */
    suspend fun fetchText(url: String): String? =
        service.fetch(url).takeIf { it.isSuccessful }?.body()?.string()
}
