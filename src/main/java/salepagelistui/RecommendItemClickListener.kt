package salepagelistui

import com.torlanix.category.SalePageListFragment
import com.torlanix.category.newcategory.SalePageListAdapter
import productcard.ProductCardEntity
import route.SalePageRouteBuilder

/** Opens the product page of a recommended product tapped in a category list, marked as a recommendation. */
class RecommendItemClickListener(
    private val fragment: SalePageListFragment,
) : SalePageListAdapter.OnProductClickListener {

    override fun onProductClick(product: ProductCardEntity, position: Int) {
        val context = fragment.context ?: return
        SalePageRouteBuilder.build(context, product.salePageId, fromRecommend = true)
            .navigate(fragment.activity)
    }
}
