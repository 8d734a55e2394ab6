package com.torlanix.category.newcategory

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.salepage.list.RecommendProductAWrapper
import app.salepage.list.RecommendProductBWrapper
import itemclick.ItemClickListener
import iteminfo.ItemInfo
import app.recommend2.RecommendProductTrackingInfo
import productcard.ProductCardEntity
import salepageitem.CategoryHeaderItem
import salepageitem.PromotionSalePageItem
import salepageitem.RecommendAItem
import salepageitem.RecommendLoadingItem
import salepageitem.RecommendProductBItem

/**
 * The rows of a category sale page list: an optional header, the products with the recommend A
 * row embedded among them, and the recommend B section (title, products or a loading row) after
 * them. [items] is the row list itself; callers that change it notify the adapter.
 */
class SalePageListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val owner: Any,
) : RecyclerView.Adapter<SalePageListAdapter.RowHolder>() {

    /** Row types, with [SalePageCategoryAdapter.ViewType]'s ids, which the spacing decoration reads. */
    enum class ViewType(val id: Int) {
        HEADER(3),
        PRODUCT(1),
        RECOMMEND_A(5),
        RECOMMEND_B_HEADER(7),
        RECOMMEND_B_LOADING(8),
        RECOMMEND_B(6);

        companion object {
            fun fromId(id: Int): ViewType? = entries.firstOrNull { it.id == id }
        }
    }

    /** The recommendation state of the list and its rows; [reset] drops the recommend B section. */
    inner class ProductListBuilder {
        var recommendAWrapper: RecommendProductAWrapper? = null
        var recommendBWrapper: RecommendProductBWrapper? = null
        val items: MutableList<Any> get() = this@SalePageListAdapter.items

        fun reset() {
            items.removeAll { it is RecommendLoadingItem || it is PromotionSalePageItem || it is RecommendProductBItem }
        }
    }

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    val items: MutableList<Any> = mutableListOf()

    /** The rows, under the name the sort handler uses. */
    val itemList: MutableList<Any> get() = items

    var productClickListener: ItemClickListener? = null
    /** Told of a tapped recommended product: its info, the list's tracking info and whether to open it. */
    var recommendClickListener: ((ItemInfo, RecommendProductTrackingInfo, Boolean) -> Any?)? = null

    private val builder = ProductListBuilder()

    fun getProductListBuilder(): ProductListBuilder = builder

    /** The product layout: a grid row holds two products, the other layouts one. */
    private var viewType = SalePageCategoryAdapter.ViewType.GRID

    /**
     * Lays the rows out again after a layout switch; the span lookup reads the fragment's listMode,
     * which the caller sets to match [viewType] first. The recommend A rows move to their rule's rows.
     */
    @JvmName("setViewType")
    internal fun setViewType(viewType: SalePageCategoryAdapter.ViewType) {
        this.viewType = viewType
        placeRecommendA()
        notifyDataSetChanged()
    }

    /** Drops every row and the recommendation state. */
    fun clear() {
        items.clear()
        builder.recommendAWrapper = null
        builder.recommendBWrapper = null
        notifyDataSetChanged()
    }

    /**
     * Adds [salePages] after the products already shown and before the recommend B section, with
     * the recommend A rows where its embedded rule puts them.
     */
    fun addSalePages(salePages: List<ProductCardEntity>) {
        var insertAt = items.indexOfFirst {
            it is RecommendLoadingItem || it is PromotionSalePageItem || it is RecommendProductBItem
        }.let { if (it < 0) items.size else it }
        for (page in salePages) {
            items.add(insertAt++, page)
        }
        placeRecommendA()
        notifyDataSetChanged()
    }

    /**
     * Puts a recommend A row before product row `firstRow` of its embedded rule (a negative row is
     * row 0) and again every `interval` rows after it (-1: never), while it loads or has products.
     */
    private fun placeRecommendA() {
        items.removeAll { it is RecommendAItem }
        val wrapper = builder.recommendAWrapper ?: return
        if (!wrapper.isLoading && wrapper.result.products.isEmpty()) return
        val columns = if (viewType == SalePageCategoryAdapter.ViewType.GRID) 2 else 1
        val first = wrapper.embeddedRule.firstRow.coerceAtLeast(0) * columns
        val step = wrapper.embeddedRule.interval * columns
        var seen = 0
        val rows = items.toList()
        items.clear()
        for (item in rows) {
            if (item is ProductCardEntity) {
                if (seen == first || (step > 0 && seen > first && (seen - first) % step == 0)) {
                    items.add(RecommendAItem(wrapper))
                }
                seen++
            }
            items.add(item)
        }
        // The rule's row right after the last product: the block ends the products.
        if (seen == first) {
            val end = items.indexOfLast { it is ProductCardEntity }
            items.add(end + 1, RecommendAItem(wrapper))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items.getOrNull(position)) {
        is CategoryHeaderItem -> ViewType.HEADER.id
        is RecommendAItem -> ViewType.RECOMMEND_A.id
        is PromotionSalePageItem -> ViewType.RECOMMEND_B_HEADER.id
        is RecommendLoadingItem -> ViewType.RECOMMEND_B_LOADING.id
        is RecommendProductBItem -> ViewType.RECOMMEND_B.id
        else -> ViewType.PRODUCT.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setPadding(16, 16, 16, 16)
        })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        row.removeAllViews()
        row.setOnClickListener(null)
        when (val item = items[position]) {
            is CategoryHeaderItem -> row.addView(text(row, item.pageInfo.title))
            is RecommendAItem -> {
                val result = item.wrapper.result
                row.addView(text(row, result.title))
                result.products.forEach { product ->
                    row.addView(text(row, product.title).apply {
                        setOnClickListener { recommendClickListener?.invoke(product.toItemInfo(), result.tracking, true) }
                    })
                }
            }
            is PromotionSalePageItem -> row.addView(text(row, item.title))
            is RecommendLoadingItem -> row.addView(ProgressBar(row.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { gravity = Gravity.CENTER_HORIZONTAL }
            })
            is RecommendProductBItem -> {
                bindProduct(row, item.product)
                row.setOnClickListener {
                    val tracking = builder.recommendBWrapper?.result?.tracking ?: RecommendProductTrackingInfo()
                    recommendClickListener?.invoke(item.product.toItemInfo(), tracking, true)
                }
            }
            is ProductCardEntity -> {
                bindProduct(row, item)
                row.setOnClickListener {
                    productClickListener?.onItemClick(item.toItemInfo(), holder.bindingAdapterPosition)
                }
            }
        }
    }

    private fun ProductCardEntity.toItemInfo() = ItemInfo(salePageId, title, price)

    private fun bindProduct(row: LinearLayout, product: ProductCardEntity) {
        row.addView(text(row, product.title))
        row.addView(text(row, product.price.toPlainString()))
    }

    private fun text(row: View, value: String?): TextView =
        TextView(row.context).apply { text = value.orEmpty() }
}
