/*
 * Tells DiffUtil how two tag lists differ, matching tags by id.
 */
package producttag

import androidx.recyclerview.widget.DiffUtil

/** Diffs two tag lists by tag id, then by content. */
class ProductTagDiffCallback(
    private val oldList: List<ProductTag>,
    private val newList: List<ProductTag>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].id == newList[newItemPosition].id
    /**
     * Data-class equality compares id, name and isSelected, so toggling selection reports a change
     * for that tag.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
