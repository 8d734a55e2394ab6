package holders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import productdetail.ApplicableActivityItem

/** One applicable activity: its tag and title. */
class ApplicableActivityDetailViewHolder(view: View) : ProductItemAdapter.ViewHolder<ApplicableActivityItem>(view) {

    override fun bind(item: ApplicableActivityItem) {
        (itemView as TextView).text = listOfNotNull(item.model.label, item.model.title).joinToString("  ")
        // The last row shown draws no divider under it.
        itemView.isActivated = !item.isLast
    }
}
