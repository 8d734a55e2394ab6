package com.torlanix.base.api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.referee.EmployeeReferralCodeRequest
import com.torlanix.data.model.referee.RefereeInsert
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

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
}
