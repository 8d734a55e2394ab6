package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import app.R
import items.OptionsBarItem

/** The SKU options row; disabled while no option can be picked. */
class OptionsBarViewHolder(view: View) : ProductItemAdapter.ViewHolder<OptionsBarItem>(view) {

    override fun bind(item: OptionsBarItem) {
        (itemView as TextView).setText(R.string.product_options_bar)
        itemView.isEnabled = item.isSelectable
    }
}
