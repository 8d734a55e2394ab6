package holders

import android.view.View
import com.torlanix.product.ProductItemAdapter
import items.PleasePullUpItem

/** The prompt to pull up for the product's details. */
class PleasePullUpViewHolder(view: View) : ProductItemAdapter.ViewHolder<PleasePullUpItem>(view) {

    override fun bind(item: PleasePullUpItem) {
        itemView.visibility = if (item.isVisible) View.VISIBLE else View.GONE
    }
}
