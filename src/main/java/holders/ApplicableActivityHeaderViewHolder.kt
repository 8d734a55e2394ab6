/*
 * Shows the header above the applicable activities, with their count.
 */
package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import app.R
import items.ApplicableActivityHeaderItem

/** The header over the applicable activities, with their count. */
class ApplicableActivityHeaderViewHolder(view: View) : ProductItemAdapter.ViewHolder<ApplicableActivityHeaderItem>(view) {

    /**
     * The root view is cast to TextView, so the layout must be one; the count is the string's only
     * format argument.
     */
    override fun bind(item: ApplicableActivityHeaderItem) {
        (itemView as TextView).text = itemView.context.getString(R.string.product_applicable_activities, item.count)
    }
}
