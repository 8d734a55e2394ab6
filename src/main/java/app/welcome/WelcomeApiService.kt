/*
 * Declares the Retrofit calls the welcome screen makes to the shop backend, each a suspend
 * function with the shop id in its path. Most answers come wrapped in ApiEnvelope, and the caller
 * unwraps them with require(), which throws unless the return code is "API0001" and Data is
 * present. Member data and the CRM member tier come back unwrapped, so no return-code check is
 * made for them. WelcomePageRepo builds the service from a retrofit instance for the current base
 * URL on every access.
 */
package app.welcome

import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uiconfig.CustomUiConfig

/** The shop backend's REST calls the welcome screen makes. Answers come in an [ApiEnvelope]. */
interface WelcomeApiService {

    /**
     * If the backend answers with any other return code, for example an error code with a message,
     * require() throws an IllegalStateException carrying that code and message.
     */
    @GET("webapi/shops/{shopId}/app-profile")
    suspend fun getAppProfile(@Path("shopId") shopId: Int): ApiEnvelope<AppProfile>

    @GET("webapi/shops/{shopId}/custom-ui")
    suspend fun getCustomUi(@Path("shopId") shopId: Int): ApiEnvelope<CustomUiConfig>

    /** Popups of [type]: "campaign", "memberEvent" or "tour". */
    @GET("webapi/shops/{shopId}/popups")
    suspend fun getPopups(
        @Path("shopId") shopId: Int,
        @Query("type") type: String,
        @Query("memberCode") memberCode: String?,
    ): ApiEnvelope<List<AbstractWelcomePageItem.PopupItem>>

    @GET("webapi/shops/{shopId}/currency-rates")
    suspend fun getCurrencyRates(@Path("shopId") shopId: Int): ApiEnvelope<List<CurrencyRate>>

    /**
     * An empty list still passes require(), since only a null Data fails; an empty list therefore
     * reaches the caller as an empty result.
     */
    @GET("webapi/shops/{shopId}/download-block-list")
    suspend fun getDownloadBlockList(@Path("shopId") shopId: Int): ApiEnvelope<List<String>>

    @GET("webapi/shops/{shopId}/external-browsers")
    suspend fun getExternalBrowsers(@Path("shopId") shopId: Int): ApiEnvelope<List<String>>

    /**
     * The repo reads Data directly rather than calling require(), so a failed answer gives null
     * instead of an exception.
     */
    @GET("webapi/shops/{shopId}/non-google-play")
    suspend fun getNonGooglePlay(@Path("shopId") shopId: Int, @Query("packageName") packageName: String): ApiEnvelope<NonGooglePlay>

    @GET("webapi/shops/{shopId}/censor")
    suspend fun getCensorInfo(@Path("shopId") shopId: Int): ApiEnvelope<CensorInfo>

    /**
     * The return code sits in MemberDataRoot itself and nothing here checks it; callers must look
     * at returnCode.
     */
    @GET("webapi/shops/{shopId}/member-data")
    suspend fun getMemberData(@Path("shopId") shopId: Int, @Query("memberCode") memberCode: String): MemberDataRoot

    /**
     * The repo passes its stored member code, or an empty string when none is stored.
     */
    @GET("webapi/shops/{shopId}/member-items")
    suspend fun getMemberItems(
        @Path("shopId") shopId: Int,
        @Query("memberCode") memberCode: String,
        @Query("cardId") cardId: Long,
    ): ApiEnvelope<MemberItemData>

    /**
     * This answer is also unwrapped, so a backend error reaches the caller only as an exception
     * from the HTTP layer.
     */
    @GET("webapi/shops/{shopId}/crm-member-tier")
    suspend fun getCrmMemberTier(@Path("shopId") shopId: Int, @Query("memberCode") memberCode: String): CrmMemberTierData

    /** Registers a device's push token, as a guest (no member code) or as a member. */
    @POST("webapi/push/register")
    suspend fun registerPushToken(@Body body: PushRegistration): ApiEnvelope<PushRegistration>
}
