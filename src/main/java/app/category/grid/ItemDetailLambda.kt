package app.category.grid

import com.torlanix.category.newcategory.SalePageCategoryAdapter
import iteminfo.ItemInfo

/**
 * Lambda function forwarding a clicked item to the adapter.
 */
internal class ItemDetailLambda(
    private val adapter: SalePageCategoryAdapter
) : Function1<ItemInfo, Unit> {
    /**
     * Same call as ItemClickLambda, passing false to notifyProductClick.
     */
    override fun invoke(info: ItemInfo) {
        SalePageCategoryAdapter.notifyProductClick(adapter, info, false)
    }
}
