package sj

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/** A recommendation product card bound to one sale page's card data while it is bound. */
interface ProductCardView {
    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, index: Int)
    fun unbind()
}
