package app.ui.observers

import androidx.recyclerview.widget.DiffUtil

/** Compares two promotion tab lists: the same tab has the same title; same contents when equal. */
class PromotionDiffCallback(
    private val oldItems: List<PromotionTabItem>,
    private val newItems: List<PromotionTabItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].title == newItems[newItemPosition].title

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
