/*
 * Fetches member card info for the given shop id and emits whatever ResponseHandler.parseResponse
 * returns, once per call; each invocation makes a fresh request.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * 會員卡
 */
internal class GetCrmShopMemberCardInfoSuspend(private val shopId: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = WebApiClient.webApiService
            .getCrmShopMemberCardInfo(shopId)
        collector.emit(ResponseHandler.parseResponse(response))
    }
}
