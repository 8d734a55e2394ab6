package com.torlanix.module.promotion.ui.v3.basket

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import api.PromotionApiService
import app.url.ApiErrorCode
import basket.QtyLimitListener
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import kotlinx.coroutines.launch
import listitem.PromotionSalePageItem
import java.math.BigDecimal

/**
 * The basket panel of a promotion page: the cart items that count towards the promotion, one row
 * each with minus, plus and delete buttons. Each change is sent to the shop's cart; then the page
 * is asked to refresh ([OnBasketItemClickListener.onRefresh]), or told the cart's error.
 */
class PromotionBasketLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** What the page does for the basket's buttons and changes. */
    interface OnBasketItemClickListener {
        fun onDeleteClick(salePageId: Long, skuId: Long, title: String, position: Int)
        fun onItemRemoved(salePageId: Long)
        fun onMinusClick(i1: Int, i2: Int, skuProperty: String, price: BigDecimal, imgUrl: String, title: String, i3: Int)
        fun onShowLoading()
        fun onHideLoading()
        fun onSwipeDelete(salePageId: Long, skuId: Long, position: Int, title: String)
        fun onError(errMsg: String)
        fun onGoToPromotionClick()
        fun onPlusClick(i1: Int, i2: Int, skuProperty: String, price: BigDecimal, imgUrl: String, title: String, i3: Int)
        fun onBasketChanged()
        fun onQtyLimitReached(qty: Int)
        fun onTypeChanged(type: String)
        fun onRefresh()
    }

    var promotionEngineType: PromotionEngineTypeEnum? = null

    private var listener: OnBasketItemClickListener? = null
    private var isGroupByTag = false
    private var activity: ComponentActivity? = null
    private var shopId = 0
    private val items = ArrayList<PromotionEngineCalculateSalePage>()
    private val summary = TextView(context)
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(summary)
        addView(rows)
        summary.setOnClickListener { listener?.onGoToPromotionClick() }
    }

    /** The basket's items. */
    val basketItemList: List<PromotionEngineCalculateSalePage>
        get() = items

    /** Total quantity in the basket by sale page id. */
    val basketMap: Map<Long, Int>
        get() = items.groupBy { it.salePageId.toLong() }.mapValues { (_, list) -> list.sumOf { it.qty } }

    /** The items by their tab's tag (all under "" unless grouping by tag is on). */
    val groupedBasketItemList: Map<String, List<PromotionEngineCalculateSalePage>>
        get() = items.groupBy { if (isGroupByTag) it.tagId else "" }

    /** Sets up the basket for one promotion; [isGroupByTag] counts the items per tab. */
    fun init(activity: Activity, promotionId: Int, shopId: Int, isShoppingCart: Boolean, groups: List<PromotionEngineGroup>, isGroupByTag: Boolean) {
        this.isGroupByTag = isGroupByTag
        this.activity = activity as? ComponentActivity
        this.shopId = shopId
        redraw()
    }

    fun setOnBasketItemClickListener(listener: OnBasketItemClickListener) {
        this.listener = listener
    }

    /**
     * Adds [qty] of a SKU of [item]. When the SKU has a selling limit ([PromotionEngineCalculateSalePage.maxQty])
     * that the new quantity passes, [qtyLimitListener] is told and nothing is added.
     */
    fun addItem(
        item: PromotionSalePageItem, skuId: Long, qty: Int, skuPropertyName: String, price: BigDecimal, hasSku: Boolean,
        title: String, tagId: String, pairsPoints: Int?, pairsPrice: BigDecimal?, pointsPayId: Long?, qtyLimitListener: QtyLimitListener
    ) {
        val index = items.indexOfFirst { it.saleProductSKUId == skuId }
        val old = items.getOrNull(index)
        val newQty = (old?.qty ?: 0) + qty
        if (old != null && old.maxQty > 0 && newQty > old.maxQty) {
            qtyLimitListener.onQtyLimit(old.maxQty)
            return
        }
        val updated = PromotionEngineCalculateSalePage(
            item.salePage.salePageId, skuId, title, newQty, price, item.salePage.promotionPriceList, tagId, old?.maxQty ?: 0
        )
        if (index >= 0) items[index] = updated else items.add(updated)
        changed()
        sendToCart(updated.salePageId, skuId, newQty)
    }

    /** Changes the quantity of a SKU by [delta]; at zero the item leaves the basket. */
    fun changeQty(salePageId: Int, skuId: Int, delta: Int) {
        val index = items.indexOfFirst { it.salePageId == salePageId && it.saleProductSKUId == skuId.toLong() }
        if (index < 0) return
        val item = items[index]
        val qty = item.qty + delta
        if (delta > 0 && item.maxQty > 0 && qty > item.maxQty) {
            listener?.onQtyLimitReached(item.maxQty)
            return
        }
        if (qty <= 0) {
            removeItem(salePageId.toLong(), item.saleProductSKUId, index)
        } else {
            items[index] = item.copy(qty = qty)
            changed()
            sendToCart(salePageId, item.saleProductSKUId, qty)
        }
    }

    /** Removes a SKU from the basket. */
    fun removeItem(salePageId: Long, skuId: Long, position: Int) {
        items.removeAll { it.salePageId.toLong() == salePageId && it.saleProductSKUId == skuId }
        changed()
        sendToCart(salePageId.toInt(), skuId, 0)
        listener?.onItemRemoved(salePageId)
    }

    /** Replaces the basket with the cart items the server matched to the promotion. */
    fun setSalePages(salePages: List<PromotionEngineCalculateSalePage>) {
        items.clear()
        items.addAll(salePages)
        changed()
    }

    /** As [setSalePages], for a refresh with selling limits filled in. */
    fun updateSalePages(salePages: List<PromotionEngineCalculateSalePage>) {
        setSalePages(salePages)
    }

    /** Sets the SKU's quantity in the shop's cart, then has the page refresh its matched items. */
    private fun sendToCart(salePageId: Int, skuId: Long, qty: Int) {
        val scope = activity?.lifecycleScope ?: return
        listener?.onShowLoading()
        scope.launch {
            try {
                val result = PromotionApiService.updateCartItem(shopId, salePageId, skuId, qty)
                if (ApiErrorCode.from(result.returnCode) == ApiErrorCode.API0001) {
                    listener?.onRefresh()
                } else {
                    listener?.onError(result.message.orEmpty())
                }
            } catch (e: Exception) {
                listener?.onError(e.message.orEmpty())
            } finally {
                listener?.onHideLoading()
            }
        }
    }

    private fun changed() {
        redraw()
        listener?.onBasketChanged()
    }

    private fun redraw() {
        summary.text = items.sumOf { it.qty }.toString()
        rows.removeAllViews()
        items.forEachIndexed { position, item ->
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            row.addView(TextView(context).apply { text = "${item.title.orEmpty()} x${item.qty}" })
            row.addView(Button(context).apply {
                text = "-"
                setOnClickListener { listener?.onMinusClick(item.salePageId, item.saleProductSKUId.toInt(), "", item.price, "", item.title.orEmpty(), position) }
            })
            row.addView(Button(context).apply {
                text = "+"
                setOnClickListener { listener?.onPlusClick(item.salePageId, item.saleProductSKUId.toInt(), "", item.price, "", item.title.orEmpty(), position) }
            })
            row.addView(Button(context).apply {
                text = "x"
                setOnClickListener { listener?.onDeleteClick(item.salePageId.toLong(), item.saleProductSKUId, item.title.orEmpty(), position) }
            })
            rows.addView(row)
        }
    }

    companion object {
        /** Confirms [basket]: the page goes on with it, as a tap on the basket's summary does. */
        @JvmStatic
        fun confirm(basket: PromotionBasketLayout) {
            basket.listener?.onGoToPromotionClick()
        }
    }
}
