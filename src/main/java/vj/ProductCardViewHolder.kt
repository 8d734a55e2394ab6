/*
 * Maps each product entity the view model emits for one card index into an ItemInfo for the card
 * view. bind must come before any update, and each bind replaces the previous one.
 */
package vj

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import iteminfo.ItemInfo
import productcard.ProductCardEntity
import productcardview.ProductCardViewModel
import sj.ProductCardView

/**
 * Binds a card [view] to the shared [ProductCardViewModel]: while bound, each card data of the
 * sale page is shown through [ProductCardBindable.setup].
 */
class ProductCardViewHolder(
    @Suppress("unused") private val context: Context,
    private val view: ProductCardBindable,
) : ProductCardView {

    private var bound: LiveData<ProductCardEntity>? = null
    /**
     * A single observer is kept so that unbind can remove it. Picture URLs fall back to a one-item
     * list of singlePicUrl when multiplePicUrls is empty.
     */
    private val observer = Observer<ProductCardEntity> { entity ->
        view.setup(
            ItemInfo(
                salePageId = entity.salePageId,
                title = entity.title,
                price = entity.price,
                imageInfo = ItemInfo.ImageInfo(entity.multiplePicUrls.ifEmpty { listOf(entity.singlePicUrl) }),
                favoriteInfo = ItemInfo.FavoriteInfo(isFavoriteEnabled = entity.isFavButtonVisible),
                isShoppingCartEnabled = entity.isShoppingCartButtonVisible,
            ),
        )
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, index: Int) {
        // Drops the old subscription first, so a reused card stops showing updates for its
        // previous index.
        unbind()
        // Cards bound with the same store owner get the same view model instance.
        val viewModel = ViewModelProvider(viewModelStoreOwner)[ProductCardViewModel::class.java]
        bound = viewModel.productOf(index).also { it.observe(lifecycleOwner, observer) }
    }

    override fun unbind() {
        bound?.removeObserver(observer)
        bound = null
    }
}
