package productfilter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import productfilterdiff.ProductFilterItem

/** The list of product filter rows; [data] is swapped by its observer, which dispatches the diff. */
class ProductFilterAdapter : RecyclerView.Adapter<ProductFilterAdapter.Holder>() {

    var data: List<ProductFilterItem> = emptyList()

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.textView.text = item.name
        holder.textView.isSelected = item.isSelected
    }

    override fun getItemCount() = data.size
}
