package app.backinstock

import api.fetchRealtimeData
import app.config.AppConfig
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery

/** The back-in-stock alerts the shopper has set on a sale page's SKUs. */
class BackInStockApi {
    /** The SKUs of [salePageId] with an alert; empty when the answer has none. */
    suspend fun getBackInStockSkuList(salePageId: String): List<Android_getBackInStockQuery.SkuList?> =
        Android_getBackInStockQuery(AppConfig.getShopId(), salePageId, "").fetchRealtimeData()
            .data?.backInStock?.subscribedSku?.skuList.orEmpty()
}
