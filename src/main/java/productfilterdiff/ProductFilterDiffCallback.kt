/*
 * Tells DiffUtil how two filter lists differ: rows with the same id are one item, changed unless
 * their fields and last-row flags all match.
 */
package productfilterdiff

import androidx.recyclerview.widget.DiffUtil

/** Diffs two product filter lists by item id, then by content and last-row flag. */
class ProductFilterDiffCallback(
    private val oldList: List<ProductFilterItem>,
    private val newList: List<ProductFilterItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id
    /**
     * == skips isLast, declared outside the constructor, so it is compared separately.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition] &&
            oldList[oldItemPosition].isLast == newList[newItemPosition].isLast
}
