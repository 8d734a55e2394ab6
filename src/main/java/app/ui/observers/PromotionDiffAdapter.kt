/*
 * Shows each item as a TextView made in code: binding sets its title and selected state and hands
 * the item's data to listener on a tap.
 */
package app.ui.observers

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The promotion tab bar: each [PromotionTabItem] as a text tab; a tap goes to [listener]. */
class PromotionDiffAdapter : RecyclerView.Adapter<PromotionDiffAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var items: List<PromotionTabItem> = emptyList()

    var listener: ((Any?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        holder.textView.isSelected = item.isSelected
        // With no listener the tap does nothing; each bind captures the current item, so a
        // recycled row reports its new one.
        holder.textView.setOnClickListener { listener?.invoke(item.data) }
    }

    override fun getItemCount(): Int = items.size
}
