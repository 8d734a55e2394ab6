/*
 * Lists service pages as drop-down rows. The row whose position equals selectedIndex is drawn
 * black and bold with its check icon shown, and the other rows are drawn in a lighter color with
 * the check removed. onCreateViewHolder builds each row's binding by hand, and each bind sets a
 * click handler that reports the position and item to onItemClick.
 */
package servicedropdown

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torlanix.R
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import databinding.ServiceDropdownItemBinding

internal class ServiceDropDownAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView asks for the item count, or the lateinit access
     * throws.
     */
    lateinit var list: List<ServicePageWrapper>
    /**
     * Only compared during binding, so a new value shows once rows are rebound.
     */
    var selectedIndex: Int = 0

    var onItemClick: ((Int, ServicePageWrapper) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemViewHolder(val binding: ServiceDropdownItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Safe only because onCreateViewHolder either returns an ItemViewHolder or throws.
         */
        holder as ItemViewHolder
        with(holder.binding) {
            val item = list[position]
            this.serviceText.text = item.name
            // Example: with selectedIndex 2, only the row at adapter position 2 gets bold text and
            // a visible check.
            if (holder.adapterPosition == this@ServiceDropDownAdapter.selectedIndex) {
                this.serviceText.setTextColor(ContextCompat.getColor(this.root.context, R.color.black))
                this.serviceText.typeface = Typeface.DEFAULT_BOLD
                this.check.visibility = View.VISIBLE
            } else {
                this.serviceText.setTextColor(
                    ContextCompat.getColor(
                        this.root.context,
                        R.color.cms_color_black_20,
                    ),
                )
                this.serviceText.typeface = Typeface.DEFAULT
                this.check.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                // Reports the position and item captured when this row was last bound.
                onItemClick?.invoke(position, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.salepage_list_service_dropdown_item, parent, false)
        // id always holds the view currently being looked up, so if check is found but
        // service_text is not, the exception names service_text.
        var id = R.id.check
        val check = ViewBindings.findChildViewById<ImageView>(view, id)
        if (check != null) {
            id = R.id.service_text
            val serviceText = ViewBindings.findChildViewById<TextView>(view, id)
            if (serviceText != null) {
                // The inflated layout's root must be a ConstraintLayout, or this cast throws.
                val binding = ServiceDropdownItemBinding(view as ConstraintLayout, check, serviceText)
                return ItemViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
