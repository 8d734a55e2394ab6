package coupondetail

import android.content.Context
import app.login.checksum.ChecksumEmitters
import com.torlanix.module.coupon.service.CouponService

/**
 * A coupon detail's use of its coupon: the [cyteroRequest] being used, and the [cyteroCallback]
 * context the coupon's pages open from.
 */
class MemberZoneSettingFragmentHolder(
    val cyteroRequest: CyteroRequest,
    val cyteroCallback: Context,
) {

    /** Opens the coupon's detail page to use it the [type] way. */
    fun useCoupon(type: CouponService.CouponServiceType) {
        ChecksumEmitters.toCouponDetail(cyteroRequest.id, 0L, type.name).navigate(cyteroCallback, null)
    }

    /** The coupon (CyteRo) a member uses: sent as JSON to the store-use web page. */
    data class CyteroRequest(
        val id: Long,
    )
}
