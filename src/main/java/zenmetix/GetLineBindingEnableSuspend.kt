/*
 * A cold flow: each collect calls the line-binding-enabled endpoint for the member with the fixed
 * platform value "Android" and emits the single handled result, so collecting twice makes two
 * requests, and any exception from the call or the handler reaches the collector.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseHandler
import com.torlanix.data.model.brivanor.LineRegisterBindingEnable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetLineBindingEnableSuspend(
    private val memberId: Int,
) : Flow<LineRegisterBindingEnable> {
    override suspend fun collect(collector: FlowCollector<LineRegisterBindingEnable>) {
        val response = WebApiClient.webApiService
            .getIsEnableRegisterLineBinding(memberId, "Android")
        collector.emit(ResponseHandler.handle(response))
    }
}
