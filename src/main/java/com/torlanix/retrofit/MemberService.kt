package com.torlanix.retrofit

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.notify.NotifyProfileUpdateBody
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Member and device endpoints of the shop backend. */
interface MemberService {

    /** The push profile switches of the device [guid]. */
    @GET("api/member/push-profiles")
    fun getAllAppPushProfileDataFromReplica(@Query("guid") guid: String?): Flowable<NotifyProfileReturnCode>

    /** Replaces the push profile switches of a device. */
    @POST("api/member/push-profiles")
    fun updateAppPushProfile(@Body body: NotifyProfileUpdateBody): Flowable<ReturnCode>

    /** The present of kind [presentType] (a MemberPresentGetPresentType value) that shop [shopId] gives. */
    @GET("api/shops/{shopId}/member-presents")
    fun getShopMemberPresent(
        @Path("shopId") shopId: Int,
        @Query("presentType") presentType: String,
    ): Flowable<MemberPresentGet>

    /** Binds the signed-in member to the shop's location membership with the member form [data]. */
    @POST("webapi/location-vip-member/binding")
    fun bindingShopLocationVIPMember(@Body data: VipMemberPostData): Flowable<ReturnCode>

    /** The signed-in member's VIP data in shop [shopId]; [isLocationMember] asks for the location member's. */
    @GET("webapi/shops/{shopId}/vip-info")
    fun getVipInfo(
        @Path("shopId") shopId: Int,
        @Query("isLocationMember") isLocationMember: Boolean,
    ): Flowable<VipMemberDataRoot>

    /** Whether shop [shopId] gives the member a present for [requestPresentType] (a RequestPresentType value). */
    @GET("webapi/shops/{shopId}/member-present-validation")
    suspend fun getMemberPresentValidation(
        @Path("shopId") shopId: Int,
        @Query("requestPresentType") requestPresentType: String,
    ): MemberPresentValidation
}
