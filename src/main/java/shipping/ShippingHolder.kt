package shipping

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the cart's shipping methods; its links open the store list or the shipping-fee table. */
class ShippingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context
}
