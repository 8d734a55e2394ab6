/*
 * Shows the smart tags as one text, two spaces between tags; the root view must be a TextView.
 */
package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import items.SmartTagItem

/** The product's smart tags. */
class SmartTagViewHolder(view: View) : ProductItemAdapter.ViewHolder<SmartTagItem>(view) {

    override fun bind(item: SmartTagItem) {
        (itemView as TextView).text = item.tags.joinToString("  ")
    }
}
