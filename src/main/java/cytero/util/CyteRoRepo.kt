package cytero.util

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.px.RetailStoreLocation
import com.torlanix.module.coupon.model.MemberCoupon
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import cytero.data.GiftApi
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The coupon steps' repository (see [CyteRoRxMapper]): the coupon service, the VIP settings and the shop. */
class CyteRoRepo(val shopId: Int, val vipHelper: VipHelper? = null, val service: Service = Service(shopId)) {

    /** A coupon with the member's status of it, and what the steps found. */
    data class CyteRoWithStatus(
        val detail: CyteRoDetail,
        val status: CyteRoMemberCyteRoStatusList,
        val isGiftSalePage: Boolean = false,
        val exchangeLocations: List<RetailStoreLocation> = emptyList(),
        val normalCoupons: List<MemberCoupon> = emptyList(),
    )

    /** The VIP settings the steps read. */
    class VipHelper(val isVipAdvanceSettingEnable: Boolean)

    class Service(val shopId: Int) {
        val couponService: CouponService = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(CouponService::class.java)
    }

    interface CouponService {
        /** The shop's exchange locations with the given ids. */
        @GET("webapi/shops/{shopId}/exchange-locations")
        fun getLocationList(@Path("shopId") shopId: Int, @Query("ids") ids: List<Int>): Flowable<GiftApi>
    }
}
