package com.torlanix.base.api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.MemberCountryAliasCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.referee.EmployeeReferralCodeRequest
import com.torlanix.data.model.referee.RefereeInsert
import io.reactivex.Flowable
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
}
