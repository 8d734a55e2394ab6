package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import items.StoreStockQueryItem

/** The row that opens the retail store stock query. */
class StoreStockQueryViewHolder(view: View) : ProductItemAdapter.ViewHolder<StoreStockQueryItem>(view) {

    override fun bind(item: StoreStockQueryItem) {
        (itemView as TextView).text = item.title
    }
}
