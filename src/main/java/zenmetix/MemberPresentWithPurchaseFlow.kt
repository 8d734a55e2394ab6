/*
 * A cold flow that, on each collection, calls the web API for the member's present-with-purchase
 * data, unwraps the response and emits that single result.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemberPresentWithPurchaseFlow(val memberId: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val response = WebApiClient.webApiService.getMemberPresentWithPurchase(memberId)
        val result = response.unwrap()
        collector.emit(result)
    }
}
