package api

import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import com.torlanix.data.model.login.LoginLineInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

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

    /** The LINE official account channel of shop [shopId], with the channel id a LINE login uses. */
    @GET("webapi/shops/{shopId}/line-oa-channel")
    suspend fun getLineOAChannelInfo(@Path("shopId") shopId: Int): Response<LoginLineInfo>
}
