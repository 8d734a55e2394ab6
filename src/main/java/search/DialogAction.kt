/*
 * Feeds a RecyclerView from the items list and picks each row's holder by its itemType. Types 6
 * and 7 inflate the part-number layout into their own holders. Every other type shares one padded
 * LinearLayout, which is filled with TextViews on each bind. Callers change items themselves and
 * must notify the adapter afterwards, and DiffCallback can work out the changes between an old and
 * a new list.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.search.ui.SearchAdapter
import brimetro.BrimeTroViewHolder
import brimetro.PartNumberWordingViewHolder
import searchitem.CodeHistoryItem
import searchitem.CodeItem
import searchitem.HeaderItem
import searchitem.HotKeywordItem
import searchitem.MoreItem
import searchitem.SearchItem

/**
 * The search page's list: the history header (with its clear button), keyword rows, the more/less
 * toggle and the hot keywords; a product code and a product code from the history show in the
 * part-number rows (brimetro), whose clicks come back through [SearchAdapter.OnItemClickListener].
 * A tap on a row goes to [itemListener], on a hot keyword to its onTopSearchClick, on the header's
 * clear button to [clearHistoryListener].
 */
class DialogAction : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SearchAdapter.OnItemClickListener {
    /**
     * Mutated directly by callers; the adapter shows a change only after it is notified, for
     * example through DiffUtil with DiffCallback.
     */
    val items = ArrayList<SearchItem<*>>()
    /**
     * When null, row and hot keyword taps do nothing.
     */
    var itemListener: ItemListener? = null
    /**
     * When null, the header's clear button does nothing.
     */
    var clearHistoryListener: DialogPayload? = null

    interface ItemListener {
        fun onItemClick(wrapper: SearchItem<*>, position: Int)
        fun onTopSearchClick(keyword: String)
    }

    interface DialogPayload {
        fun onClearHistory()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemType()

    /**
     * A type other than 6 or 7 gets a plain holder with no fields, so all of its content is built
     * in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        6 -> BrimeTroViewHolder(partNumberRow(parent), this)
        7 -> PartNumberWordingViewHolder(partNumberRow(parent), this)
        else -> object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 12dp converted to pixels; at density 2.0 this is 24 pixels on each side.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }) {}
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself.
     */
    private fun partNumberRow(parent: ViewGroup) =
        LayoutInflater.from(parent.context).inflate(R.layout.search_part_number_item, parent, false)

    /**
     * Part-number clicks use the position stored at bind time, not the holder's current position.
     */
    override fun onPromotionSalePageItemClick(item: CodeItem, position: Int) {
        itemListener?.onItemClick(item, position)
    }

    override fun onGiftItemClick(item: CodeHistoryItem, position: Int) {
        itemListener?.onItemClick(item, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class picks the branch, so an item at a type-6 position must be a CodeItem
        // and one at a type-7 position a CodeHistoryItem, or the cast throws.
        if (holder is BrimeTroViewHolder) {
            holder.item = items[position] as CodeItem
            holder.itemPosition = position
            holder.partNumberText.text = holder.item?.data
            return
        }
        if (holder is PartNumberWordingViewHolder) {
            holder.item = items[position] as CodeHistoryItem
            holder.itemPosition = position
            holder.partNumberText.text = holder.item?.data
            return
        }
        // Generic holders are reused across all the other types, so the old TextViews are removed
        // before new ones are added.
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        val context = row.context
        // Adds one clickable TextView to the row; the header and hot keyword titles pass a click
        // that does nothing.
        fun text(value: CharSequence, onClick: () -> Unit) = TextView(context).also {
            it.text = value
            // 16dp of right padding separates entries in the horizontal row.
            it.setPadding(0, 0, (16 * context.resources.displayMetrics.density).toInt(), 0)
            it.setOnClickListener { onClick() }
            row.addView(it)
        }
        when (val item = items[position]) {
            is HeaderItem -> {
                text(context.getString(R.string.search_history_title)) {}
                text(context.getString(R.string.search_history_clear)) { clearHistoryListener?.onClearHistory() }
            }
            is HotKeywordItem -> {
                text(context.getString(R.string.search_hot_keywords_title)) {}
                // One TextView per keyword, all in the same horizontal row, each reporting its own
                // keyword when tapped.
                item.data.forEach { keyword -> text(keyword) { itemListener?.onTopSearchClick(keyword) } }
            }
            is MoreItem -> text(context.getString(if (item.data) R.string.search_history_less else R.string.search_history_more)) {
                // bindingAdapterPosition is read at tap time, so it gives the row's current index
                // even if rows moved after binding. It is -1 when the row has been removed.
                itemListener?.onItemClick(item, holder.bindingAdapterPosition)
            }
            else -> text(item.data.toString()) { itemListener?.onItemClick(item, holder.bindingAdapterPosition) }
        }
    }

    /** Compares the rows of [newItems] with those of [oldItems] by kind and data. */
    inner class DiffCallback(
        private val newItems: List<SearchItem<*>>,
        private val oldItems: List<SearchItem<*>>,
    ) : DiffUtil.Callback() {
        /**
         * With newItems given first in the constructor, mixing up the two arguments would reverse
         * the computed changes.
         */
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size
        /**
         * Two rows are the same when their kind and data are equal, for example two history rows
         * holding the same keyword. Contents are judged the same way, so a matched row never
         * counts as changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].itemType() == newItems[newItemPosition].itemType() &&
                oldItems[oldItemPosition].data == newItems[newItemPosition].data
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areItemsTheSame(oldItemPosition, newItemPosition)
    }
}
