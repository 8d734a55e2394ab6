package cytero.util

import com.torlanix.data.model.px.RetailStoreLocation
import com.torlanix.module.coupon.model.MemberCoupon
import io.reactivex.functions.Function

/** Puts one step's result into [item]: its exchange locations (mode 0), normal coupons (1) or gift flag (2). */
class GiftItem(private val item: CyteRoRepo.CyteRoWithStatus, private val mode: Int) : Function<Any, CyteRoRepo.CyteRoWithStatus> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): CyteRoRepo.CyteRoWithStatus = when (mode) {
        0 -> item.copy(exchangeLocations = value as List<RetailStoreLocation>)
        1 -> item.copy(normalCoupons = value as List<MemberCoupon>)
        else -> item.copy(isGiftSalePage = value == "true")
    }
}
