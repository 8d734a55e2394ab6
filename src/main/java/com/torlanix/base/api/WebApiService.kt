package com.torlanix.base.api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.MemberCountryAliasCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.referee.EmployeeReferralCodeRequest
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.presentvalidation.DispatchFirstDownloadPresentResponse
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import io.reactivex.Flowable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Web API endpoints of the shop backend (second generation). */
interface WebApiService {

    /** Reports the LINE "fr" code. */
    @POST("webapi/line/fr")
    fun sendLineFr(@Body body: LineFrRequestBody): Flowable<ReturnCode>

    /** Binds an employee referral code to the member. */
    @POST("webapi/referee/employee-referral-code")
    fun insertEmployeeReferralCode(@Body body: EmployeeReferralCodeRequest): Flowable<RefereeInsert>

    /** The member's VIP display settings in shop [shopId]. */
    @GET("webapi/shops/{shopId}/vip-member-info")
    fun getVIPMemberInfo(@Path("shopId") shopId: Int): Flowable<VIPMemberDisplaySettings>

    /** The member form of shop [shopId] with the member's values for member card [memberCardId]. */
    @GET("webapi/shops/{shopId}/vip-member-items")
    fun getVIPMemberItem(
        @Path("shopId") shopId: Int,
        @Query("memberCardId") memberCardId: Long,
        @Query("locationShopId") locationShopId: Int,
        @Query("lang") lang: String,
        @Query("isNeedCountry") isNeedCountry: Boolean,
    ): Flowable<VipMemberItemData>

    /** The countries, cities and districts the member form offers. */
    @GET("webapi/shops/{shopId}/country-city-list")
    fun getCountryCityList(
        @Path("shopId") shopId: Int,
        @Query("memberCardId") memberCardId: Long,
    ): Flowable<ArrayList<CountryCityEntity>>

    /** The default country of the member's country profile [countryProfileId] ("0": none). */
    @GET("webapi/shops/{shopId}/default-location-country")
    fun getDefaultLocationCountry(
        @Path("shopId") shopId: Int,
        @Query("countryProfileId") countryProfileId: String,
    ): Flowable<MemberCountryAliasCode>

    // ---- after login (app.login.LoginRegisterHandler) ----

    /** The member's VIP data. */
    @GET("webapi/members/{memberId}/vip-info")
    fun getVipInfo(@Path("memberId") memberId: Int, @Query("isLocationMember") isLocationMember: Boolean): Flowable<VipMemberDataRoot>

    /** Merges this device's guest favorites into the logged-in member's; answers with the return code. */
    @POST("webapi/members/favorites/merge")
    fun mergeMemberFavorites(): Flowable<String>

    /** Gives the member the first-download present once per device ([guid]). */
    @POST("webapi/members/{memberId}/first-download-present")
    fun getDispatchFirstDownloadPresent(@Path("memberId") memberId: Int, @Query("guid") guid: String): Flowable<DispatchFirstDownloadPresentResponse>

    /** Whether the member gets the register or open-card present ([requestPresentType]). */
    @GET("webapi/members/{memberId}/present-validation")
    fun validateMemberPresent(@Path("memberId") memberId: Int, @Query("requestPresentType") requestPresentType: String): Flowable<MemberPresentValidation>

    /** The retail stores that can serve a basket of [count] items ([storeId] the chosen one). */
    @GET("webapi/shops/{shopId}/available-locations")
    fun arrangeAvailableLocation(
        @Path("shopId") shopId: Int,
        @Query("storeId") storeId: String?,
        @Query("count") count: Int,
        @Query("isPxLogin") isPxLogin: Boolean,
    ): Flowable<AvailableRetailStoreLocation>

    /** The logged-in member's hashed contact data. */
    @GET("webapi/shops/{shopId}/vip-member-hash-info")
    fun getVIPMemberHashInfo(@Path("shopId") shopId: Int): Call<GetVIPMemberHashInfoResponse>
}
