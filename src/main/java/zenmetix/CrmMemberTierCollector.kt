/*
 * Requests the CRM member tier for the internal member id from the web API and emits the unwrapped
 * body to the collector.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap as unwrapBody
import kotlinx.coroutines.flow.FlowCollector

internal class CrmMemberTierCollector(
    private val internalMemberId: Int
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val resp = WebApiClient.webApiService.getCrmMemberTier(internalMemberId)
        collector.emit(resp.unwrapBody())
    }
}
