package com.torlanix.retrofit

import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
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
}
