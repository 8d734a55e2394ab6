/*
 * Shows a mixed list of Any as plain TextView rows. A product card shows its title, and any other
 * item shows its toString(). The Diff callback treats product cards as the same row when both
 * their sale page id and SKU id match, and treats any other items as the same row when they share
 * a class.
 */
package backinstock

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import productcard.ProductCardEntity

/** The back-in-stock list: a header row, then one product card per subscribed SKU. */
class BackInStockAdapter : ListAdapter<Any, BackInStockAdapter.Holder>(Diff) {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        /**
         * Items that are not product cards, such as the header, fall back to toString().
         */
        holder.textView.text = if (item is ProductCardEntity) item.title else item.toString()
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is ProductCardEntity && newItem is ProductCardEntity) {
                // Both ids must match, so two SKUs of one sale page stay separate rows.
                oldItem.salePageId == newItem.salePageId && oldItem.skuId == newItem.skuId
            } else {
                // Any two non-card items of the same class count as one row, so a replaced header
                // is rebound in place instead of being removed and inserted.
                oldItem.javaClass == newItem.javaClass
            }

        /**
         * Contents are compared with equals(). A type without its own equals() compares by
         * identity, so every new instance is rebound.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
