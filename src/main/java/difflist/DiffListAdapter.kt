package difflist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A plain list of items shown as text, updated by diff (app.observers2.SwitchObserver kind 20). */
class DiffListAdapter : RecyclerView.Adapter<DiffListAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = items[position].toString()
    }

    override fun getItemCount(): Int = items.size
}
