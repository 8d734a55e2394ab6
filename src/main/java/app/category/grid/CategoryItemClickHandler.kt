/*
 * Forwards a clicked list item to the adapter's product click notification with the flag set to
 * true and ignores the position.
 */
package app.category.grid

import com.torlanix.category.newcategory.SalePageCategoryAdapter
import itemclick.ItemClickListener
import iteminfo.ItemInfo

internal class CategoryItemClickHandler(
    private val adapter: SalePageCategoryAdapter
) : ItemClickListener {
    override fun onItemClick(info: ItemInfo, itemPos: Int) {
        SalePageCategoryAdapter.notifyProductClick(adapter, info, true)
    }
}
