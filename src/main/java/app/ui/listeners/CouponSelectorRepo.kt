package app.ui.listeners

import app.config.AppConfig
import app.core.PreferenceStore
import com.torlanix.module.coupon.model.MemberCoupon
import com.torlanix.module.coupon.service.MemberCouponService

/** The coupons the member may use at checkout: the member's e-coupons from the backend. */
class CouponSelectorRepo(private val service: MemberCouponService) {

    suspend fun getCoupons(): List<MemberCoupon> =
        service.getMemberCoupons(AppConfig.getShopId(), PreferenceStore().getMemberCode().orEmpty()).Data.orEmpty()
}
