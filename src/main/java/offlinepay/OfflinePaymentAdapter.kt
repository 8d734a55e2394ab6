/*
 * Shows each entry of items as the text of a plain TextView row that is built in code, with no
 * layout.
 */
package offlinepay

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The wallet's offline payment methods, one row each. */
class OfflinePaymentAdapter : RecyclerView.Adapter<OfflinePaymentAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Each row shows its item's toString(). The adapter is not told by itself when this list
     * changes.
     */
    val items = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = items[position].toString()
    }

    override fun getItemCount(): Int = items.size
}
