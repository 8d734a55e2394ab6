package tabdiff

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A product list's tab bar: each [TabItem] as a text tab, the selected one marked selected. */
class TabDiffAdapter : RecyclerView.Adapter<TabDiffAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var items: List<TabItem> = emptyList()

    /** Told which tab was tapped. */
    var listener: ((TabItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        holder.textView.isSelected = item.isSelected
        holder.textView.setOnClickListener { listener?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
