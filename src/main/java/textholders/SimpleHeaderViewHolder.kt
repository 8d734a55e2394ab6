/*
 * Fills header rows of the product list by putting the item's text, unchanged, into the row.
 */
package textholders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import textitems.SimpleHeaderItem

/** A plain header row. */
class SimpleHeaderViewHolder(view: View) : ProductItemAdapter.ViewHolder<SimpleHeaderItem>(view) {

    /**
     * Casts itemView, so the row's layout must itself be a TextView.
     */
    override fun bind(item: SimpleHeaderItem) {
        (itemView as TextView).text = item.text
    }
}
