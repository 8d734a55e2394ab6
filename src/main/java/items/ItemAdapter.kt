/*
 * Each row is a plain TextView built in code that shows one wrapper's title, and a tap goes to
 * listener.
 */
package items

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list of [ItemWrapper] titles; a tapped row goes to [listener]. */
class ItemAdapter(var items: List<ItemWrapper> = emptyList()) : RecyclerView.Adapter<ItemAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var listener: ((ItemWrapper) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        // The lambda keeps the item bound here, so a recycled row reports the wrapper it now
        // shows; with listener null a tap does nothing.
        holder.textView.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
