/*
 * Holds the query for one page of shop promotion discounts. When collected, it fetches that page
 * through WebApiClient and emits the single untyped result.
 */
package zenmetix

import api.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

class ShopPromotionDiscountFlow(
    private val shopId: Int,
    private val pageNo: Int,
    private val keyword: String,
    private val pageSize: Int,
    private val sortOrder: Int,
    private val startDate: String,
    private val endDate: String,
    private val discountId: Int?
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        // The request runs on every collect, so collecting twice sends two requests; if the call
        // throws, nothing is emitted.
        val result = WebApiClient.getShopPromotionDiscountList(
            shopId = shopId,
            pageNo = pageNo,
            keyword = keyword,
            pageSize = pageSize,
            sortOrder = sortOrder,
            startDate = startDate,
            endDate = endDate,
            discountId = discountId,
            uniqueShoppingCode = null
        )
        collector.emit(result)
    }
}
