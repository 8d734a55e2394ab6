/*
 * Routes emissions to eight unrelated targets through a single Consumer class. Each public
 * constructor stores its argument with a numeric tag, and accept() switches on that tag. It casts
 * the target and the emitted value to the types that branch expects, so a value of another type
 * fails at the cast. PaymentListPresenter uses tag 1 to cache remote results and then tag 0 to
 * fill its own state.
 */
package app.payment.select

import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.config.CmsConfig
import app.payment.model.PaymentItem
import app.recommend2.HotSuggestWrapper
import app.recommend2.RecommendItem
import app.recommend2.SuggestionItem
import app.search.ui.SearchState
import app.search.ui.SearchViewModel
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.module.coupon.ui.list.CouponListPresenter
import com.torlanix.px.PxPayment
import com.torlanix.shopapp.ShopMainFragmentV2
import kotlinx.coroutines.launch
import promotion.PromotionRepository
import pxpay.PxPayHandler
import app.recommend2.RecommendProductWrapper
import snackbar.SnackBarWrapper

/**
 * The private primary constructor leaves only the typed constructors, and each of them fixes the
 * tag.
 */
class TaggedConsumer private constructor(private val type: Int, private val target: Any?) : io.reactivex.functions.Consumer<Any> {
    constructor(it: PaymentListPresenter) : this(0, it)
    constructor(it: PaymentRepository) : this(1, it)
    constructor(it: MutableList<Any>) : this(2, it)
    constructor(it: CouponListPresenter) : this(3, it)
    constructor(it: PromotionRepository) : this(4, it)
    constructor(it: PxPayment.Callback?) : this(5, it)
    constructor(it: SearchViewModel) : this(6, it)
    constructor(it: ShopMainFragmentV2) : this(7, it)

    override fun accept(it: Any) {
        when (type) {
            // Replaces the presenter's items and picks the first selected one. Example: items [A,
            // B selected] set B, clear the view's selection and show B. A single unselected A is
            // shown anyway, and an empty list leaves selectedItem null.
            0 -> {
                val that = target as PaymentListPresenter
                val items = it as List<PaymentItem>

                that.items.clear()
                that.items.addAll(items)

                that.selectedItem = items.firstOrNull { it.selected }
                if (items.size > 1) {
                    that.view.clearSelection()
                    that.selectedItem?.let { that.view.showSelected(it.type, it.name) }
                } else {
                    that.selectedItem = items.firstOrNull()
                    that.selectedItem?.let { that.view.showSelected(it.type, it.name) }
                }

                // The button needs the CMS flag and customPayEnabled on, plus a non-empty name and
                // URL; any missing condition hides it.
                val isCustomPayButtonShow = CmsConfig.getInstance().isPoyaPayBuyEnable && AppConfig.getAppSettings().customPayEnabled && !AppConfig.getAppSettings().customPayName.isNullOrEmpty() && !AppConfig.getAppSettings().customPayUrl.isNullOrEmpty()

                if (isCustomPayButtonShow) {
                    that.view.showCustomPayButton()
                } else {
                    that.view.hideCustomPayButton()
                }
            }
            // Saving here lets the next loadItems read from the local source.
            1 -> {
                val that = target as PaymentRepository
                val items = it as List<PaymentItem>

                that.localSource.savePaymentItems(items)

                items.size
            }
            // Appends the emitted list to the target list without clearing it first.
            2 -> {
                val that: MutableList<Any> = target as MutableList<Any>
                val data: List<Any> = it as List<Any>
                that.addAll(data)
            }
            // Only ends the coupon presenter's loading state.
            3 -> {
                val that = target as CouponListPresenter
                val couponList = it as MutableList<Any?>
                that.showLoading(false)
            }
            // Each response replaces the one stored before.
            4 -> {
                val that = target as PromotionRepository
                val response = it as ShoppingCartPromotionResponse
                that.promotionResponse = response
            }
            // Ignores the emitted value and calls onFailure when the target is non-null.
            5 -> {
                (target as PxPayHandler?)?.onFailure()
            }
            // Rebuilds the search list in order: history, then the SuggestionItem(102) header and
            // hot wrapper when hot data exists, then a recommend item when enabled. Progress is
            // turned off first, and the list is published to suggestionList at the end.
            6 -> {
                val that = target as SearchViewModel
                val suggestions: List<Any> = it as List<Any>
                that.mutableState.value = SearchState.ShowProgress(false)
                val hot = HotSuggestWrapper(suggestions)
                that.displayItems.clear()
                val history: List<Any> = that.getHistoryItems()
                if (history.isNotEmpty()) {
                    that.displayItems.addAll(history)
                }
                if (hot.data.isNotEmpty()) {
                    that.displayItems.add(SuggestionItem(102))
                    that.displayItems.add(hot)
                }
                if (that.recommendManager.settings.isEnabled.value) {
                    val recommendItem = RecommendItem()
                    recommendItem.visible = true
                    // Seeds the recommend item with the last result, or an empty wrapper if there
                    // is none, before the cache is cleared and a fresh load is launched in
                    // viewModelScope.
                    recommendItem.update(that.mutableResult.value
                        ?: RecommendProductWrapper())
                    that.displayItems.add(recommendItem)
                    if (that.recommendManager.settings.isEnabled.value) {
                        that.recommendManager.dataSource.cache.clear()
                        that.viewModelScope.launch { that.loadRecommendProducts(false) }
                    }
                }
                that.suggestionList.value = that.displayItems
            }
            7 -> {
                val that = target as ShopMainFragmentV2
                val snackBarWrapper = it as SnackBarWrapper
                // Lifts the floating view above a visible snackbar; for example, a 144-pixel
                // snackbar gives translationY -144. When the snackbar is hidden, the view returns
                // to -16, and both moves take 300 ms with deceleration.
                if (snackBarWrapper.isShown) {
                    that.getFloatingView().animate().translationY(-snackBarWrapper.snackbar.view.height.toFloat())
                        .setDuration(300L).setInterpolator(DecelerateInterpolator()).start()
                } else {
                    that.getFloatingView().animate().translationY(-16F).setDuration(300L)
                        .setInterpolator(DecelerateInterpolator()).start()
                }
            }
        }
    }
}
