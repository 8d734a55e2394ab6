package com.torlanix.trace.backinstock

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import backinstockdata.SubscribeInfo
import productcard.ProductCardEntity

/** The member's back-in-stock subscriptions: a refreshable, paged list of product cards. */
class BackInStockFragment : Fragment() {

    /** The views of the page the list observer touches. */
    class Binding(val loadMoreProgress: View)

    /** The page's state; [headerItem] is the list's first row. */
    class BackInStockViewModel : ViewModel() {
        val headerItem: Any = HEADER
    }

    /** The product cards of the list, by SKU (or sale page) id, with the product ids in list order. */
    class ProductCardCache {
        val productCards: MutableMap<Int, ProductCardEntity> = mutableMapOf()
        var productIds: List<Int> = emptyList()
            private set

        fun setProductIds(ids: List<Int>) {
            productIds = ids
        }
    }

    /** What the cards show, kept between pages. */
    class Cache {
        val productCardCache = ProductCardCache()
        val subscribeInfoMap: MutableMap<Int, SubscribeInfo> = mutableMapOf()
    }

    /** Redraws the cards after the caches change. */
    fun interface Refreshable {
        fun refresh()
    }

    /** A bound card: its presenter redraws the holder's model state. */
    class CardBinder(val presenter: Presenter, val holder: Holder) {
        fun interface Presenter {
            fun update(state: Any?)
        }

        class Holder(val model: Model)
        class Model(var state: Any?)
    }

    /** The caches and the views that read them. */
    class DataHelper(val context: Context) {
        val cache = Cache()
        var adapter: Refreshable? = null
        var binder: CardBinder? = null
    }

    var binding: Binding? = null
    private val viewModel = BackInStockViewModel()
    val dataHelper: DataHelper by lazy { DataHelper(requireContext()) }

    private var refreshing = false
    private var loading = false

    fun getViewModel(): BackInStockViewModel = viewModel

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    private companion object {
        const val HEADER = "back_in_stock_header"
    }
}
