package app.ui.listeners2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.module.coupon.model.CouponData

/** Picks a coupon of the member's coupon list: the coupon last tapped is posted to [selectedCoupon]. */
class CouponHandler {

    private val selected = MutableLiveData<CouponData>()

    val selectedCoupon: LiveData<CouponData>
        get() = selected

    fun selectCoupon(coupon: CouponData) {
        selected.postValue(coupon)
    }
}
