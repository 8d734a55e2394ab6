/*
 * Shows the brand tags in one TextView, two spaces apart; an empty list leaves the text empty.
 */
package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import items.BrandTagItem

/** The product's brand tags. */
class BrandTagViewHolder(view: View) : ProductItemAdapter.ViewHolder<BrandTagItem>(view) {

    override fun bind(item: BrandTagItem) {
        (itemView as TextView).text = item.brandTags.joinToString("  ")
    }
}
