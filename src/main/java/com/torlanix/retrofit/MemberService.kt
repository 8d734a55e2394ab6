package com.torlanix.retrofit

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet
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
}
