package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import items.DeliveryItem

/** The delivery row: payment and shipping types and the free-shipping tag. */
class DeliveryViewHolder(view: View) : ProductItemAdapter.ViewHolder<DeliveryItem>(view) {

    override fun bind(item: DeliveryItem) {
        (itemView as TextView).text = (item.payProfileTypeList + listOfNotNull(item.freeShippingTag)).joinToString(" / ")
    }
}
