package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import items.RecommendProductItem

/** The recommended products: the block's title, then one product title a line. */
class RecommendProductViewHolder(view: View) : ProductItemAdapter.ViewHolder<RecommendProductItem>(view) {

    override fun bind(item: RecommendProductItem) {
        (itemView as TextView).text = (listOf(item.products.title) + item.products.products.map { it.title }).joinToString("\n")
    }
}
