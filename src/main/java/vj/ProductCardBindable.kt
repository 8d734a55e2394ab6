package vj

import android.widget.TextView
import com.torlanix.productcard.view.component.ProductCardFavButton
import itemclick.ItemClickListener
import iteminfo.ItemInfo

/** A recommendation card view: its buttons, its tap listeners, and showing an [ItemInfo]. */
interface ProductCardBindable {
    val favoriteButton: ProductCardFavButton
    val addShoppingCartButton: TextView
    var itemViewClickListener: ItemClickListener?
    var onFavoriteButtonClickListener: ((ItemInfo) -> Unit)?
    var onShoppingCartButtonClickListener: ((ItemInfo) -> Unit)?

    fun setup(info: ItemInfo)
}
