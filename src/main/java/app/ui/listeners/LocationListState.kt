package app.ui.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkout.CheckoutItem
import com.torlanix.module.coupon.model.MemberCoupon
import kotlinx.coroutines.launch
import wrappers.CouponWrapper

/**
 * The coupon selector's state: the coupons to pick from, the alert that asks to confirm a pick,
 * the coupon chosen and the end of the selection.
 */
class LocationListState(private val repo: CouponSelectorRepo) : ViewModel() {

    val coupons = MutableLiveData<List<MemberCoupon>>()

    private val mutableAlert = MutableLiveData<CouponAlertEvent>()
    val alert: LiveData<CouponAlertEvent> get() = mutableAlert

    private val mutableDone = MutableLiveData<Any>()
    val done: LiveData<Any> get() = mutableDone

    /** The coupons as selector rows, the confirmed one selected. */
    val wrappers = MutableLiveData<List<CouponWrapper>>()

    /** The checkout the selection is for; the done button (ClickRouter) stores it there. */
    val giftItem = CheckoutItem()

    /** Emits each time a typed code was looked up, so the code field can be cleared. */
    val codeApplied = MutableLiveData<String>()

    /** The coupon the member confirmed, 0 until one is. */
    var selectedCouponId: Long = 0L
        private set

    fun load() {
        viewModelScope.launch { coupons.value = runCatching { repo.getCoupons() }.getOrDefault(emptyList()) }
    }

    /** Asks to confirm [coupon]. */
    fun onSelect(coupon: MemberCoupon, message: String) {
        mutableAlert.value = CouponAlertEvent(message, coupon.couponId)
    }

    /** Looks up the member's coupon whose use code is [code] and asks to confirm it. */
    fun onApplyCode(code: String, message: (MemberCoupon) -> String) {
        coupons.value.orEmpty().find { it.useCode.equals(code.trim(), ignoreCase = true) }?.let { onSelect(it, message(it)) }
        codeApplied.value = code
    }

    /** Uses the coupon [event] asked about and ends the selection. */
    fun confirm(event: CouponAlertEvent) {
        selectedCouponId = event.couponId
        wrappers.value = coupons.value.orEmpty().map { CouponWrapper.Coupon(it.couponId, it.couponId == event.couponId) }
        mutableDone.value = Unit
    }
}
