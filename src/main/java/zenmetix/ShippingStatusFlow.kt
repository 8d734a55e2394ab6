/*
 * Calls the shipping status endpoint for userId, parses the response with ResponseParser, and
 * emits that single result to the collector.
 */
package zenmetix

import com.torlanix.retrofit.ResponseParser
import api.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

class ShippingStatusFlow(private val userId: Int) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(
            ResponseParser.parse(
                WebApiClient.webApiService.getShippingStatusForUser(userId)
            )
        )
    }
}
