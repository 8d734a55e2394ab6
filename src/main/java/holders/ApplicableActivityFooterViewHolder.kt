package holders

import android.view.View
import com.torlanix.product.ProductItemAdapter
import items.ApplicableActivityFooterItem

/** The footer that opens all applicable activities. */
class ApplicableActivityFooterViewHolder(view: View) : ProductItemAdapter.ViewHolder<ApplicableActivityFooterItem>(view) {

    override fun bind(item: ApplicableActivityFooterItem) {
        // The layout holds the footer text; the row only shows.
        itemView.visibility = View.VISIBLE
    }
}
