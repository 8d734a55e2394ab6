/*
 * Shows an AdItem's text; the row's root view must be a TextView, or bind throws.
 */
package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import items.AdItem

/** The sale page's ad text. */
class AdViewHolder(view: View) : ProductItemAdapter.ViewHolder<AdItem>(view) {

    override fun bind(item: AdItem) {
        (itemView as TextView).text = item.text
    }
}
