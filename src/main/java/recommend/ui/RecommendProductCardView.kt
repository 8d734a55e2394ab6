/*
 * A small recommendation product card that inflates its own layout and fills its title, price,
 * image, favorite and cart controls from an ItemInfo in setup. Binding is delegated: bind and
 * unbind forward unchanged to one observer made by observerFactory at construction.
 * itemViewClickListener is read only when the card is clicked, so it can be set before or after
 * setup.
 */
package recommend.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import el.CollectionUtils
import itemclick.ItemClickListener
import iteminfo.ItemInfo
import app.click2.ClickHandler
import sj.ProductCardView
import sp.ImagePageUtils
import tj.ProductCardPriceBinder
import com.torlanix.R
import vj.ProductCardBindable
import app.ui.helpers.lazyFindChildView

class RecommendProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    observerFactory: (RecommendProductCardView) -> ProductCardView = ProductCardViewCreator,
) : ConstraintLayout(context, attrs, defStyle), ProductCardView, ProductCardBindable {

    private val imageView: ProductCardImageView by lazyFindChildView(
        R.id.product_card_image
    )

    private val nameText: TextView by lazyFindChildView(
        R.id.product_card_title
    )

    private val priceText: TextView by lazyFindChildView(
        R.id.product_card_price2
    )

    override val favoriteButton: ProductCardFavButton by lazyFindChildView(
        R.id.product_card_fav_button
    )

    override val addShoppingCartButton: TextView by lazyFindChildView(
        R.id.product_card_add_to_shopping_cart
    )

    /**
     * Created once in init; every bind and unbind call goes to it.
     */
    private val observer: ProductCardView

    override var itemViewClickListener: ItemClickListener? = null

    override var onFavoriteButtonClickListener: ((ItemInfo) -> Unit)? = null

    override var onShoppingCartButtonClickListener: ((ItemInfo) -> Unit)? = null

    init {
        // Runs before inflate, so the factory sees this view with no child views yet.
        observer = observerFactory(this)
        inflate(context, R.layout.product_card_recommend_small, this)
        setBackgroundColor(context.getColor(R.color.cms_color_white))
    }

    override fun unbind() {
        observer.unbind()
    }

    /**
     * The carousel calls unbind right before this and passes the product's salePageId as index,
     * not the row position.
     */
    override fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        index: Int,
    ) {

        observer.bind(
            viewModelStoreOwner,
            lifecycleOwner,
            index,
        )
    }

    /**
     * Fills the card from info; each text, image and visibility is overwritten, so a new item can
     * be set up on the same card.
     */
    override fun setup(info: ItemInfo) {

        nameText.text = info.title

        val priceModifier = info.priceModifier
        // A present priceModifier transforms the price; without one the raw price is shown.
        val price = if (priceModifier != null) {
            priceModifier.transform(info.price)
        } else {
            info.price
        }
        ProductCardPriceBinder(null, priceText, price).bind()

        val imageInfo = info.imageInfo
        // Image pages go through ImagePageUtils.usableImageUrls into a new list on a copy, so info.imageInfo itself is not
        // reassigned.
        imageView.setup(
            imageInfo.copy(
                imagePages = CollectionUtils.toList(ImagePageUtils.usableImageUrls(imageInfo.imagePages)),
            ),
        )

        imageView.setOnClickListener(
            ClickHandler(this)
        )
        // The image's click lands here, and the card tells its item listener of the product.
        setOnClickListener { itemViewClickListener?.onItemClick(info, 0) }

        // When enabled, the checked state is set without animation; when disabled, the button is
        // GONE and takes no space.
        info.favoriteInfo.let { favorite ->
            if (favorite.isFavoriteEnabled) {
                favoriteButton.visibility = View.VISIBLE
                favoriteButton.setCheckWithoutAnimation(favorite.isFavorite)
            } else {
                favoriteButton.visibility = View.GONE
            }
        }

        // Same rule for the cart button: GONE, not INVISIBLE, when the item disables it.
        addShoppingCartButton.visibility = if (info.isShoppingCartEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
