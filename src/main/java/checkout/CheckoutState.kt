package checkout

import androidx.lifecycle.MutableLiveData

/** The coupon choices of a checkout; each requested action is posted to [request] with them. */
class CheckoutState {
    private var selectedCouponId = 0L
    private var checkedMap: Map<Long, Boolean> = emptyMap()
    private var selectedOptionId = 0L

    val request = MutableLiveData<CheckoutRequest>()

    fun setSelectedCouponId(id: Long) {
        selectedCouponId = id
    }

    fun setCheckedMap(map: Map<Long, Boolean>) {
        checkedMap = map
    }

    fun setSelectedOptionId(id: Long) {
        selectedOptionId = id
    }

    fun requestAction(action: CheckoutRequest.Action) {
        request.value = CheckoutRequest(action, selectedCouponId, checkedMap, selectedOptionId)
    }
}
