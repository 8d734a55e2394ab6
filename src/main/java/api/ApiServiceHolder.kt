package api

import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

/** The login service of the shop backend, for the current base URL. */
object ApiServiceHolder {
    val loginApiService: LoginApiService
        get() = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(LoginApiService::class.java)
}

/** The shop backend's login calls. */
interface LoginApiService {
    /** Ends the member's session; the answer is of type [accept] (the logout page). */
    @POST("webapi/member-zone/logout")
    suspend fun logout(@Header("Accept") accept: String): Response<ResponseBody>
}
