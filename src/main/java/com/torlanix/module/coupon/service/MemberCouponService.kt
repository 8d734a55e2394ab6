package com.torlanix.module.coupon.service

import com.torlanix.module.coupon.model.CouponAnswer
import com.torlanix.module.coupon.model.MemberCoupon
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend calls of the member's coupon list and coupon detail. */
interface MemberCouponService {

    /** The member's coupons of [listType]: "myecoupon" (usable, also when null) or "ecouponhistory" (used or expired). */
    @GET("webapi/shops/{shopId}/member-coupons")
    suspend fun getMemberCoupons(
        @Path("shopId") shopId: Int,
        @Query("memberCode") memberCode: String,
        @Query("listType") listType: String? = null,
    ): CouponAnswer<List<MemberCoupon>>

    @GET("webapi/shops/{shopId}/member-coupons/{couponId}")
    suspend fun getMemberCoupon(
        @Path("shopId") shopId: Int,
        @Path("couponId") couponId: Long,
        @Query("memberCode") memberCode: String,
        @Query("slaveId") slaveId: Long?,
    ): CouponAnswer<MemberCoupon>

    companion object {
        /** The service for the current backend. */
        fun create(): MemberCouponService =
            TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(MemberCouponService::class.java)
    }
}
