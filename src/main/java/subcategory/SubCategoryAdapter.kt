/*
 * Shows sub-categories as padded text rows; subclasses only choose the layout manager, and a tap
 * passes the row's item to onItemClick.
 */
package subcategory

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The rows of the sub-category panel; a tap hands the sub-category to [onItemClick]. */
abstract class SubCategoryAdapter : RecyclerView.Adapter<SubCategoryAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var items: List<SubCategoryItem> = emptyList()
        set(value) {
            field = value
            /**
             * Every assignment redraws all rows, even when the list is the same.
             */
            notifyDataSetChanged()
        }

    /**
     * While null, taps do nothing.
     */
    var onItemClick: ((SubCategoryItem) -> Unit)? = null

    /** The layout manager that arranges the rows. */
    abstract fun createLayoutManager(parent: RecyclerView): RecyclerView.LayoutManager

    override fun getItemCount(): Int = items.size

    /**
     * The padding is in raw pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        // The item is captured at bind time, but onItemClick is read at tap time.
        holder.text.setOnClickListener { onItemClick?.invoke(item) }
    }
}
