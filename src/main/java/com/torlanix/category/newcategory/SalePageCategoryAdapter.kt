/*
 * Feeds a RecyclerView of sale-page products that can be laid out as large cards, a grid or a
 * list, mixed with a header picture, a result count and two kinds of recommended-product rows.
 * Each entry in the item list carries a type code that getItemViewType turns into a ViewType id,
 * and onCreateViewHolder and onBindViewHolder switch on that same id. Product entities are pushed
 * into the ProductCardViewModel of the owner before they are shown. Card views bind to that view
 * model by salePageId when they are attached to the window and unbind when they are detached. Rows
 * are added and rebuilt through ProductListBuilder, and each change ends with a full
 * notifyDataSetChanged.
 */
package com.torlanix.category.newcategory

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.category.grid.CategoryItemClickHandler
import app.category.grid.DataHolderItem
import app.category.grid.ItemClickLambda
import app.category.grid.ItemDetailLambda
import app.category.grid.EmptyItem
import app.category.grid.GridComposables
import app.category.grid.ProductCarouselLambda
import app.category.grid.LoadingItem
import app.category.grid.PictureItem
import app.category.grid.ProductInfoItem
import app.category.grid.ProductListBuilder
import app.category.grid.ProductSimpleItem
import app.category.grid.ProductViewHolder
import app.category.grid.SpacerItem
import app.category.grid.TextItem
import app.core.AppContextHolder
import com.torlanix.R
import app.recommend2.RecommendProductTrackingInfo
import app.salepage.list.RecommendProductAWrapper
import app.ui.helpers.ImageLoader
import productcard.ProductCardEntity
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import iteminfo.ItemInfo
import search.result.SearchOptions
import productcardview.ProductCardView
import productcardview.ProductCardViewModel
import itemclick.ItemClickListener

/**
 * Both owners are handed to every product view holder and to bindViewModel, so all cards share one
 * ProductCardViewModel scope and the same lifecycle.
 */
internal class SalePageCategoryAdapter(
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<ProductViewHolder<*>>() {

    /**
     * Each id equals the constant's position, from 0 to 8, and is the integer that RecyclerView
     * stores as the view type; fromId must be kept in step with it.
     */
    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        HEADER(3),
        COUNT(4),
        RECOMMEND_A(5),
        RECOMMEND_B(6),
        RECOMMEND_B_HEADER(7),
        RECOMMEND_B_LOADING(8),
        ;

        companion object {
            /**
             * Converts a RecyclerView view type back to its constant; any id outside 0..8 throws,
             * so a new constant needs a new branch here.
             */
            fun fromId(id: Int): ViewType {
                return when (id) {
                    0 -> LARGE
                    1 -> GRID
                    2 -> LIST
                    3 -> HEADER
                    4 -> COUNT
                    5 -> RECOMMEND_A
                    6 -> RECOMMEND_B
                    7 -> RECOMMEND_B_HEADER
                    8 -> RECOMMEND_B_LOADING
                    else -> throw IllegalArgumentException(
                        "Id $id cannot be converted to SalePageCategoryAdapterViewType"
                    )
                }
            }
        }
    }

    /**
     * Holds the rows in display order; getItemCount, getItemViewType and onBindViewHolder all
     * index into it.
     */
    private val items = mutableListOf<DataHolderItem<*>>()
    /**
     * The layout for plain product rows, used for any item whose type code is not one of the
     * special codes; it starts as GRID.
     */
    private var viewType = ViewType.GRID

    /**
     * The builder is created on first use and is given the row list to fill.
     */
    private val innerAdapter = lazy {
        ProductListBuilder(
            items = items,
        )
    }

    /**
     * Cards are looked up in the view model by salePageId, so the entities are shared before their
     * rows are added and bound.
     */
    fun setProducts(products: List<ProductCardEntity>) {
        shareCardData(products)
        innerAdapter.value.addProducts(products.map { ProductSimpleItem(it) })
        notifyDataSetChanged()
    }

    /** The cards (the recommended ones too) show their product from the owner's ProductCardViewModel. */
    private fun shareCardData(products: List<ProductCardEntity>) =
        ViewModelProvider(viewModelOwner)[ProductCardViewModel::class.java].setProducts(products)

    /**
     * Read only when a LARGE, GRID or LIST holder is created, so it has to be set before the first
     * layout; holders that already exist keep the old listener.
     */
    var itemClickListener: ItemClickListener? = null

    /** A product card's "+" tap. */
    var onShoppingCartClick: ((ItemInfo) -> Unit)? = null

    /** The options of the search the products came from, for the cards to follow. */
    var queryOptions: SearchOptions? = null
    /**
     * Receives the product, tracking info and whether the cart button was tapped, for taps on
     * recommended products.
     */
    var onProductClick: ((ItemInfo, RecommendProductTrackingInfo, Boolean) -> Unit)? = null

    companion object {
        /** Hands a recommended product's tap (or cart tap) to [adapter]'s product click handler. */
        @JvmStatic
        fun notifyProductClick(adapter: SalePageCategoryAdapter, itemInfo: ItemInfo, isShoppingCart: Boolean) {
            adapter.onRecommendProductClick(itemInfo, isShoppingCart)
        }
    }

    /**
     * Takes the tracking from the footer wrapper of the builder; when there is no footer or
     * wrapper, an empty RecommendProductTrackingInfo is sent instead.
     */
    fun onRecommendProductClick(itemInfo: ItemInfo, isShoppingCart: Boolean) {
        onProductClick?.invoke(
            itemInfo,
            getInnerAdapter().footerInfo?.wrapper?.tracking ?: RecommendProductTrackingInfo(),
            isShoppingCart,
        )
    }

    /**
     * The builder gets the new mode at once, even when the row list is left as it is.
     */
    fun setViewType(changedViewType: ViewType) {
        val previousViewType = viewType
        viewType = changedViewType
        innerAdapter.value.layoutMode = viewType
        innerAdapter.value.apply {
            // Resets the row counter, so addProducts starts filling rows again from the first
            // column.
            rowItemCount = 0
            // Rebuild the list only when switching from or to the grid layout
            if (this.header != null &&
                (previousViewType == ViewType.GRID || viewType == ViewType.GRID)
            ) {
                // Takes the special rows and the products out before clearing, so they can be put
                // back around the newly arranged products.
                val header = this.items.firstOrNull { it is PictureItem }
                val products = this.items.filterIsInstance<ProductSimpleItem>()
                val footer = this.items.filterIsInstance<ProductInfoItem>()
                val recommendTitle = this.items.firstOrNull { it is TextItem }
                // The new order is header, products, spacer, recommendation title, then the
                // recommended footer products; other entries are not carried over by these lines.
                this.items.clear()
                header?.let { this.items.add(it) }
                this.addProducts(products)
                ensureSpacer()
                recommendTitle?.let { items.add(it) }
                this.items.addAll(footer)
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Also resets the row counter, so the next setProducts starts a fresh row.
     */
    fun clear() {
        items.clear()
        innerAdapter.value.rowItemCount = 0
        notifyDataSetChanged()
    }

    fun getInnerAdapter() = innerAdapter.value

    override fun getItemCount(): Int = items.count()

    /**
     * Codes 1 to 6 choose a fixed row kind; for example type 3 gives RECOMMEND_A, and the method
     * returns id 5.
     */
    override fun getItemViewType(position: Int): Int {
        val innerViewType =
            if (items.isNotEmpty() && items.size > position) {
                when (items[position].type) {
                    1 -> ViewType.HEADER
                    2 -> ViewType.COUNT
                    3 -> ViewType.RECOMMEND_A
                    4 -> ViewType.RECOMMEND_B
                    5 -> ViewType.RECOMMEND_B_HEADER
                    6 -> ViewType.RECOMMEND_B_LOADING
                    else -> viewType
                }
            } else {
                // A position outside the list falls back to the current layout mode instead of
                // failing.
                viewType
            }
        return innerViewType.id
    }

    override fun onBindViewHolder(holder: ProductViewHolder<*>, position: Int) {
        val item = items[position]
        // Each branch casts both the holder and the item to the kinds that onCreateViewHolder and
        // the builder pair with that id; a mismatched item throws ClassCastException.
        when (ViewType.fromId(getItemViewType(position))) {
            ViewType.HEADER -> {
                val viewHolder = holder as ProductViewHolder.PictureViewHolder
                val data = item as PictureItem
                viewHolder.item = data
                viewHolder.pic.isVisible = true
                // The stored image URL has no scheme, so "https:" is put in front of it before it
                // is loaded.
                ImageLoader.getInstance(viewHolder.itemView.context)
                    .displayImage("https:${data.fullImageUrl}", viewHolder.pic)
            }

            ViewType.COUNT -> {
                val viewHolder = holder as ProductViewHolder.CountViewHolder
                val data = item as LoadingItem
                (data as? LoadingItem)?.run {
                    // With index 42 the text is the head string, then "42" in red, then the end
                    // string, with both strings in grey.
                    val count = index.toString()
                    val resources = AppContextHolder.getResources()
                    val textHead = SpannableString(resources.getString(R.string.search_salepage_count_head))
                    val textEnd = SpannableString(resources.getString(R.string.search_salepage_count_end))
                    val textCount = SpannableString(count)
                    textHead.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        textHead.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textEnd.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        textEnd.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textCount.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff5353")),
                        0,
                        textCount.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // concat keeps the three spans, so each part keeps its own colour.
                    viewHolder.countTitle.text = TextUtils.concat(textHead, textCount, textEnd)
                }
            }

            ViewType.RECOMMEND_A -> {
                (holder as ProductViewHolder.PlaceholderViewHolder).also {
                    val data = item as SpacerItem
                    // The disposal strategy is set only when the view already has a lifecycle
                    // owner in its tree; otherwise the ComposeView keeps its default strategy.
                    val composeHolder = holder.view.findViewById<ComposeView>(R.id.compose_container).also { composeContainer ->
                        if (holder.view.findViewTreeLifecycleOwner() != null) {
                            composeContainer.setViewCompositionStrategy(
                                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                            )
                        }
                    }
                    val viewWrapper = data.payload as RecommendProductAWrapper
                    // When loading has finished and there are no products, the row is hidden and
                    // its padding removed so it takes no space. No content is set in that case.
                    // A recycled hidden row is shown again for products.
                    if (!viewWrapper.isLoading && viewWrapper.wrapper.products.isEmpty()) {
                        holder.view.setPadding(0, 0, 0, 0)
                        holder.view.isVisible = false
                    } else {
                        holder.view.isVisible = true
                        // The carousel cards read from the shared view model, so its products are
                        // pushed before the content is set.
                        shareCardData(viewWrapper.wrapper.products)
                        composeHolder.setContent {
                            ProductCarouselLambda(viewWrapper)()
                        }
                    }
                }
            }

            ViewType.RECOMMEND_B -> {
                val viewHolder = holder as ProductViewHolder.ProductLifecycleViewHolder
                val data = item as ProductInfoItem
                // A single recommended card shares its own entity, so attaching can bind it by
                // salePageId.
                shareCardData(listOf(data.product))
                viewHolder.product = data.product
                // The salePageId is exposed as the content description for accessibility services
                // and UI tests.
                viewHolder.itemView.contentDescription = data.product.salePageId.toString()
            }

            ViewType.RECOMMEND_B_HEADER -> {
                val viewHolder = holder as ProductViewHolder.RecommendTitleViewHolder
                val data = item as TextItem
                viewHolder.title.text = data.text
            }

            ViewType.RECOMMEND_B_LOADING -> {
                val viewHolder = holder as ProductViewHolder.EmptyViewHolder
                val data = item as EmptyItem
                val composeHolder = viewHolder.itemView.findViewById<ComposeView>(R.id.compose_container).also { composeContainer ->
                    if (viewHolder.itemView.findViewTreeLifecycleOwner() != null) {
                        composeContainer.setViewCompositionStrategy(
                            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                        )
                    }
                }
                // The loading row always shows the same grid placeholder; the EmptyItem only marks
                // the position.
                composeHolder.setContent {
                    GridComposables.gridLambda()
                }
            }

            else -> {
                // Only LARGE, GRID and LIST holders get here, and those are always
                // ComposeProductHolder, so the check just guards the cast.
                if (holder is ProductViewHolder.ComposeProductHolder) {
                    (item as ProductSimpleItem).also { data ->
                        holder.product = data.product
                        holder.itemView.contentDescription = data.product.salePageId.toString()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductViewHolder<*> {
        // The id comes from getItemViewType, so every ViewType needs a branch; the when is
        // exhaustive over the enum.
        val holder = when (ViewType.fromId(viewType)) {
            ViewType.LARGE -> {
                val context = parent.context
                // LARGE uses the grid card with TalmeRia turned off; GRID below uses the same card
                // with it turned on.
                val view = ProductCardGridView(context).also { grid ->
                    grid.setShouldShowTalmeRia(false)
                    grid.setItemViewClickListener(itemClickListener)
                    grid.setOnShoppingCartButtonClickListener(onShoppingCartClick)
                }

                ProductViewHolder.ComposeProductHolder(view, viewModelOwner, lifecycleOwner)
            }

            ViewType.LIST -> {
                val context = parent.context
                val view = ProductCardListView(context).also { list ->
                    list.setItemViewClickListener(itemClickListener)
                    list.setOnShoppingCartButtonClickListener(onShoppingCartClick)
                }
                // The list card gets the same listeners but does not call setShouldShowTalmeRia.
                ProductViewHolder.ComposeProductHolder(view, viewModelOwner, lifecycleOwner)
            }

            ViewType.GRID -> {
                val context = parent.context
                val view = ProductCardGridView(context).also {grid ->
                    grid.setShouldShowTalmeRia(true)
                    grid.setItemViewClickListener(itemClickListener)
                    grid.setOnShoppingCartButtonClickListener(onShoppingCartClick)
                }
                ProductViewHolder.ComposeProductHolder(
                    itemView = view,
                    viewModelOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner,
                )
            }

            ViewType.HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.salepage_list_header_item,
                    parent,
                    false
                )
                ProductViewHolder.PictureViewHolder(view)
            }

            ViewType.COUNT -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.salepage_list_count_item,
                    parent,
                    false
                )
                ProductViewHolder.CountViewHolder(view)
            }

            ViewType.RECOMMEND_A -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.salepage_list_recommend_product_a_item,
                    parent,
                    false
                )
                ProductViewHolder.PlaceholderViewHolder(view)
            }

            ViewType.RECOMMEND_B -> {
                val context = parent.context
                val view = ProductCardGridView(context).also { card ->
                    card.setShouldShowTalmeRia(false)
                    // Recommended cards send their taps through handlers built on this adapter
                    // instead of itemClickListener, and they end up in onProductClick with the
                    // footer tracking.
                    card.setItemViewClickListener(CategoryItemClickHandler(this))
                    card.setOnShoppingCartButtonClickListener(ItemClickLambda(this))
                    card.setOnFavoriteButtonClickListener(ItemDetailLambda(this))
                }
                ProductViewHolder.ProductLifecycleViewHolder(
                    itemView = view,
                    viewModelOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner,
                )
            }

            ViewType.RECOMMEND_B_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.salepage_list_recommend_product_b_header_item,
                        parent,
                        false
                    )
                ProductViewHolder.RecommendTitleViewHolder(view)
            }

            ViewType.RECOMMEND_B_LOADING -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.salepage_list_recommend_product_b_loading_item,
                        parent,
                        false
                    )
                ProductViewHolder.EmptyViewHolder(view)
            }
        }
        return holder
    }

    /**
     * Binding happens here instead of in onBindViewHolder, so a card watches the view model only
     * while it is on screen; product is set during bind, and a holder with no product stays
     * unbound.
     */
    override fun onViewAttachedToWindow(holder: ProductViewHolder<*>) {
        super.onViewAttachedToWindow(holder)

        (holder as? ProductViewHolder.ComposeProductHolder)?.run {
            product?.let { info ->
                (itemView as? ProductCardView)
                    ?.bindViewModel(
                        viewModelOwner = viewModelOwner,
                        lifecycleOwner = lifecycleOwner,
                        salePageId = info.salePageId,
                    )
            }
        }

        (holder as? ProductViewHolder.ProductLifecycleViewHolder)?.run {
            product?.let { info ->
                (itemView as? ProductCardView)
                    ?.bindViewModel(
                        viewModelOwner = viewModelOwner,
                        lifecycleOwner = lifecycleOwner,
                        salePageId = info.salePageId,
                    )
            }
        }
    }

    /**
     * Unbinding mirrors attaching for both card holder kinds, so recycled or off-screen cards stop
     * watching the shared view model.
     */
    override fun onViewDetachedFromWindow(holder: ProductViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)

        (holder as? ProductViewHolder.ComposeProductHolder)?.run {
            (itemView as? ProductCardView)
                ?.unbindViewModel()
        }

        (holder as? ProductViewHolder.ProductLifecycleViewHolder)?.run {
            (itemView as? ProductCardView)
                ?.unbindViewModel()
        }
    }
}
