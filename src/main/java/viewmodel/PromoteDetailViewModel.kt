package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.PromotionApiService
import app.promotion.detail.PromoteDetailRepo
import app.promotion.detail.PromotionPeriodCallback
import app.url.ApiErrorCode
import com.torlanix.data.model.category.Category
import promotiondetail.PromoteDetailState
import promotiontype.PromotionType

/**
 * State of the promotion detail page shared with its activity: the period countdown's handler, and
 * the promotion's categories for the category tree sheet; and the promotion its detail-info page
 * shows, or the error that closes that page.
 */
class PromoteDetailViewModel : ViewModel() {
    var detailHandler: PromotionPeriodCallback? = null
    var categories: List<Category> = emptyList()

    /** The SKUs of the promotion's sale pages whose stock [fetchStatusList] asks for. */
    var skuIds: List<Int> = emptyList()

    /** The stock status (selling quantity) of [skuIds] as last fetched; empty until then. */
    var statusList: List<PromotionApiService.SellingQty> = emptyList()

    val mutablePromotionDetail = MutableLiveData<PromoteDetailState>()
    val promotionDetail: LiveData<PromoteDetailState> = mutablePromotionDetail

    private val mutableErrorEvent = MutableLiveData<Throwable>()
    val errorEvent: LiveData<Throwable> = mutableErrorEvent

    /** Fetches the selling quantities of [skuIds] and keeps them in [statusList]. */
    suspend fun fetchStatusList(): List<PromotionApiService.SellingQty> =
        PromotionApiService.getSellingQtyList(skuIds).also { statusList = it }

    /** Loads the promotion [promotionId] into [promotionDetail]; a failed load posts [errorEvent]. */
    suspend fun fetchPromotionDetail(promotionId: Int) {
        try {
            val detail = PromoteDetailRepo().fetchPromotionEngineDetail(promotionId)
            val data = detail.data
            if (ApiErrorCode.from(detail.returnCode) != ApiErrorCode.API0001 || data == null) {
                throw IllegalStateException(detail.message)
            }
            mutablePromotionDetail.postValue(PromoteDetailState(PromotionType.from(data.promotionEngineType), data))
        } catch (e: Exception) {
            mutableErrorEvent.postValue(e)
        }
    }
}
