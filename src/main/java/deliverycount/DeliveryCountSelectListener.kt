package deliverycount

import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import deliverycountitem.DeliveryCountItem
import purchase.MaxDeliveryCount
import purchase.SalePageWrapper

/** Applies the delivery count chosen in the dialog to [wrapper] and shows it on [view]. */
class DeliveryCountSelectListener(
    private val formatter: DeliveryCountFormatter,
    private val wrapper: SalePageWrapper,
    private val view: RegularPurchaseView,
) {

    fun onSelected(item: DeliveryCountItem) {
        val count = item.value.toInt()
        wrapper.regularOrderInfo.selectedMaxDeliveryCount = MaxDeliveryCount(count)
        view.text = formatter.format(view.context, count)
    }
}
