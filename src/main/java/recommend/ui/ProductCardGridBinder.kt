/*
 * Rebinds a grid view to the view model for viewBinder's sale page; views that are not
 * ProductCardView are left untouched.
 */
package recommend.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.productcard.view.ProductCardGridView
import productcard.ProductCardEntity
import productcardview.ProductCardView

internal class ProductCardGridBinder(
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner,
    private val viewBinder: ProductCardEntity
) : (ProductCardGridView) -> Unit {

    override fun invoke(view: ProductCardGridView) {
        if (view is ProductCardView) {
            // Unbinding first means a null store owner leaves the view with no binding rather than
            // a stale one.
            view.unbindViewModel()
            viewModelStoreOwner?.let {
                view.bindViewModel(
                    viewModelOwner = it,
                    lifecycleOwner = lifecycleOwner,
                    salePageId = viewBinder.salePageId
                )
            }
        }
    }
}
