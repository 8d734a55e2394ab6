package tabdiff

import androidx.recyclerview.widget.DiffUtil

/** Compares two tab lists: the same tab has the same id; its contents are the same when equal. */
class TabDiffCallback(private val oldItems: List<TabItem>, private val newItems: List<TabItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
