package productcardview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/** A product card view that shows one sale page's card data while it is bound to a view model. */
interface ProductCardView {
    fun bindViewModel(viewModelOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int)
    fun unbindViewModel()
}
