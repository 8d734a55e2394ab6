/*
 * Fetches VIP info for the given id each time it is invoked. It passes forceRefresh to the web
 * service and emits the unwrapped body once.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap as unwrapBody
import kotlinx.coroutines.flow.FlowCollector

class VipInfoFlow(
    private val brivaNorId: Int,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val response = WebApiClient.webApiService.getVipInfo(
            brivaNorId,
            forceRefresh
        ).unwrapBody()
        flowCollector.emit(response)
    }
}
