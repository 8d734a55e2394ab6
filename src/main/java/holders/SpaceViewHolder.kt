package holders

import android.view.View
import com.torlanix.product.ProductItemAdapter
import items.SpaceItem

/** An empty row of the item's height. */
class SpaceViewHolder(view: View) : ProductItemAdapter.ViewHolder<SpaceItem>(view) {

    override fun bind(item: SpaceItem) {
        itemView.layoutParams = itemView.layoutParams.apply { height = item.height }
    }
}
