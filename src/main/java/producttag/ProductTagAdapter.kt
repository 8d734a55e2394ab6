package producttag

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The row of product tag chips; [items] is swapped by its observer after the diff is dispatched. */
class ProductTagAdapter : RecyclerView.Adapter<ProductTagAdapter.Holder>() {

    var items: List<ProductTag> = emptyList()

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = items[position].name
        holder.textView.isSelected = items[position].isSelected
    }

    override fun getItemCount() = items.size
}
