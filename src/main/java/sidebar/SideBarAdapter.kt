package sidebar

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click2.ClickHandler

/**
 * Rows of the side bar navigation menu: the first entry is shown as a header, the rest as items.
 * A tapped row (app.click2.ClickHandler) navigates to its entry and tracks the tap.
 */
class SideBarAdapter(
    private val items: List<Item>,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** One side bar entry: the screen it opens and the title it shows. */
    interface Item {
        fun getNavigateName(): String
        fun getSideBarTitle(): String
    }

    /** Receives the side bar taps. */
    interface Listener {
        fun onNavigate(navigateName: String, bundle: Bundle?, position: Int)
        fun onTrackEvent(category: String, action: String?, label: String, value: String?)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return if (viewType == TYPE_HEADER) {
            row.setTypeface(row.typeface, Typeface.BOLD)
            NavHeaderViewHolder(row, items, listener)
        } else {
            NavItemViewHolder(row, items, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].getSideBarTitle()
    }

    /** A row; its click handler reads the entry at [itemPosition]. */
    abstract class NavViewHolder(
        itemView: TextView,
        val items: List<Item>,
        val listener: Listener,
    ) : RecyclerView.ViewHolder(itemView) {

        val itemPosition: Int
            get() = bindingAdapterPosition
    }

    /** An item row. */
    class NavItemViewHolder(itemView: TextView, items: List<Item>, listener: Listener) :
        NavViewHolder(itemView, items, listener) {

        init {
            itemView.setOnClickListener(ClickHandler(this))
        }
    }

    /** The header row. */
    class NavHeaderViewHolder(itemView: TextView, items: List<Item>, listener: Listener) :
        NavViewHolder(itemView, items, listener) {

        init {
            itemView.setOnClickListener(ClickHandler(this))
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
