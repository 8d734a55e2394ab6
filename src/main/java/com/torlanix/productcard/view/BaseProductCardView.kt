/*
 * Shows one product card whose data comes from a ProductCardViewModel LiveData for a sale page id.
 * bindViewModel first unbinds, then observes the new LiveData. Each emission goes through show,
 * which fills the views and records the entity as the current product. The card, cart-button and
 * favourite-button taps all build an ItemInfo from that recorded product. They do nothing while no
 * product has been shown. unbindViewModel detaches the observer and blanks the text, so a recycled
 * card never shows or reports the previous product.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R
import itemclick.ItemClickListener
import iteminfo.ItemInfo
import productcard.ProductCardEntity
import productcardview.ProductCardView
import productcardview.ProductCardViewModel

/**
 * A product card: shows the title, price and buttons of the sale page it is bound to, and reports
 * taps on the card, its cart button and its favourite button with that product's [ItemInfo].
 */
abstract class BaseProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ProductCardView {

    /**
     * These views are looked up once in init, right after the layout is inflated into this card.
     */
    private val titleText: TextView
    private val priceText: TextView
    private val talmeRiaText: TextView
    private val favoriteButton: View
    private val shoppingCartButton: View

    private var itemViewClickListener: ItemClickListener? = null
    private var onShoppingCartButtonClickListener: ((ItemInfo) -> Unit)? = null
    private var onFavoriteButtonClickListener: ((ItemInfo) -> Unit)? = null
    /**
     * Read on every show; changing it through setShouldShowTalmeRia redraws the current product at
     * once.
     */
    private var shouldShowTalmeRia = false

    /**
     * Kept so unbindViewModel can remove the observer from the same LiveData it was added to.
     */
    private var boundProduct: LiveData<ProductCardEntity>? = null
    /**
     * The last entity shown. Click handlers and the talme-ria toggle depend on it, and it is null
     * before the first emission or after an unbind.
     */
    private var product: ProductCardEntity? = null
    /**
     * A single observer instance is needed so removeObserver detaches exactly what observe added.
     */
    private val productObserver = Observer<ProductCardEntity> { show(it) }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.product_card_view, this)
        titleText = findViewById(R.id.product_card_title)
        priceText = findViewById(R.id.product_card_price)
        talmeRiaText = findViewById(R.id.product_card_talme_ria)
        favoriteButton = findViewById(R.id.product_card_fav_button)
        shoppingCartButton = findViewById(R.id.product_card_add_to_shopping_cart)
        // The card tap always reports position 0, because the card does not know its place in any
        // list.
        setOnClickListener { itemInfo()?.let { itemViewClickListener?.onItemClick(it, 0) } }
        shoppingCartButton.setOnClickListener { itemInfo()?.let { onShoppingCartButtonClickListener?.invoke(it) } }
        favoriteButton.setOnClickListener { itemInfo()?.let { onFavoriteButtonClickListener?.invoke(it) } }
    }

    fun setShouldShowTalmeRia(shouldShowTalmeRia: Boolean) {
        this.shouldShowTalmeRia = shouldShowTalmeRia
        // Without a bound product, only the flag is stored, and it applies at the next show.
        product?.let { show(it) }
    }

    fun setItemViewClickListener(listener: ItemClickListener?) {
        itemViewClickListener = listener
    }

    fun setOnShoppingCartButtonClickListener(listener: ((ItemInfo) -> Unit)?) {
        onShoppingCartButtonClickListener = listener
    }

    fun setOnFavoriteButtonClickListener(listener: ((ItemInfo) -> Unit)?) {
        onFavoriteButtonClickListener = listener
    }

    override fun bindViewModel(
        viewModelOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        salePageId: Int,
    ) {
        // Unbinding first stops the previous sale page's LiveData from still updating this card
        // after a rebind.
        unbindViewModel()
        // The view model is shared by everything using the same owner, and productOf gives the
        // LiveData for this sale page.
        val viewModel = ViewModelProvider(viewModelOwner)[ProductCardViewModel::class.java]
        boundProduct = viewModel.productOf(salePageId).also { it.observe(lifecycleOwner, productObserver) }
    }

    override fun unbindViewModel() {
        boundProduct?.removeObserver(productObserver)
        boundProduct = null
        // Clearing product makes all three click handlers do nothing until the next emission. The
        // favourite and cart buttons keep their last visibility.
        product = null
        titleText.text = null
        priceText.text = null
        talmeRiaText.visibility = View.GONE
    }

    private fun show(entity: ProductCardEntity) {
        product = entity
        titleText.text = entity.title
        // toPlainString writes the price without exponent notation, e.g. 1E+3 shows as 1000.
        priceText.text = entity.price.toPlainString()
        favoriteButton.visibility = if (entity.isFavButtonVisible) View.VISIBLE else View.GONE
        shoppingCartButton.visibility = if (entity.isShoppingCartButtonVisible) View.VISIBLE else View.GONE
        val talmeRia = entity.talmeRia
        // The link is shown only when the card's flag is on and the entity has an enabled
        // talme-ria; a null talme-ria hides it and sets empty text.
        talmeRiaText.visibility = if (shouldShowTalmeRia && talmeRia?.isEnabled == true) View.VISIBLE else View.GONE
        talmeRiaText.text = talmeRia?.url.orEmpty()
    }

    /**
     * The ItemInfo is built from the last shown entity, so it matches what the card currently
     * displays.
     */
    private fun itemInfo(): ItemInfo? =
        product?.let { ItemInfo(salePageId = it.salePageId, title = it.title, price = it.price) }
}
