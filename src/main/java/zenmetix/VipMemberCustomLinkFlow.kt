/*
 * Fetches the custom link settings for the given id from the CDN service and emits the unwrapped
 * body once per invocation.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap as unwrapBody
import kotlinx.coroutines.flow.FlowCollector

class VipMemberCustomLinkFlow(
    private val brivaNorId: Int,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val response = WebApiClient.webCdnService.getVipMemberCustomLinkSettings(brivaNorId).unwrapBody()
        flowCollector.emit(response)
    }
}
