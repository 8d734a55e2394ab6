package salepagelistui

import com.torlanix.category.SalePageListFragment
import com.torlanix.category.newcategory.SalePageListAdapter
import productcard.ProductCardEntity
import route.SalePageRouteBuilder

/** Opens the product page of a product tapped in a category list. */
class ProductItemClickListener(
    private val fragment: SalePageListFragment,
) : SalePageListAdapter.OnProductClickListener {

    override fun onProductClick(product: ProductCardEntity, position: Int) {
        val context = fragment.context ?: return
        SalePageRouteBuilder.build(context, product.salePageId).navigate(fragment.activity)
    }
}
