/*
 * Used as a one-argument function that forwards a clicked item to the adapter's product click
 * notification with the flag set to false.
 */
package app.category.grid

import com.torlanix.category.newcategory.SalePageCategoryAdapter
import iteminfo.ItemInfo

/**
 * Lambda function to handle item click events.
 */
internal class ItemClickLambda(
    private val adapter: SalePageCategoryAdapter
) : Function1<ItemInfo, Unit> {
    override fun invoke(info: ItemInfo) {
        SalePageCategoryAdapter.notifyProductClick(adapter, info, false)
    }
}
