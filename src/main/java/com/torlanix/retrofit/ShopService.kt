package com.torlanix.retrofit

import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.module.coupon.model.CouponAnswer
import cytero.data.GiftApi
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Shop endpoints of the shop backend. */
interface ShopService {

    /** The static shop setting under [groupName] and [key]. */
    @GET("api/shops/{shopId}/static-settings")
    fun getGetShopStaticSettingByGroupNameKey(
        @Path("shopId") shopId: Int,
        @Query("groupName") groupName: String,
        @Query("key") key: String,
    ): Flowable<ShopStaticSettingByGroupNameKeyResponse>

    /** The country profiles (phone country codes) the shop offers at sign-up. */
    @GET("webapi/shops/{shopId}/country-profiles")
    fun getCountryProfileList(@Path("shopId") shopId: Int): Flowable<GetCountryProfileListResponse>

    /** Whether sale page [salePageId] is a gift (IsGift). */
    @GET("webapi/salepages/{salePageId}/is-gift")
    fun getIsGiftSalePage(@Path("salePageId") salePageId: Long): Flowable<CouponAnswer<GiftApi>>
}
