package viewmodel

import androidx.lifecycle.ViewModel
import api.PromotionApiService
import app.promotion.detail.PromotionPeriodCallback
import com.torlanix.data.model.category.Category

/**
 * State of the promotion detail page shared with its activity: the period countdown's handler, and
 * the promotion's categories for the category tree sheet.
 */
class PromoteDetailViewModel : ViewModel() {
    var detailHandler: PromotionPeriodCallback? = null
    var categories: List<Category> = emptyList()

    /** The SKUs of the promotion's sale pages whose stock [fetchStatusList] asks for. */
    var skuIds: List<Int> = emptyList()

    /** The stock status (selling quantity) of [skuIds] as last fetched; empty until then. */
    var statusList: List<PromotionApiService.SellingQty> = emptyList()

    /** Fetches the selling quantities of [skuIds] and keeps them in [statusList]. */
    suspend fun fetchStatusList(): List<PromotionApiService.SellingQty> =
        PromotionApiService.getSellingQtyList(skuIds).also { statusList = it }
}
