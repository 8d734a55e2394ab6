package deliverycount

import android.content.Context
import com.torlanix.R

/** Words a regular purchase's number of deliveries, e.g. "3 deliveries". */
class DeliveryCountFormatter {

    fun format(context: Context, count: Int): String =
        context.getString(R.string.shoppingcart_regular_order_delivery_count, count)
}
