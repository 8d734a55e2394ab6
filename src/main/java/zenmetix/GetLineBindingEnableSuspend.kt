package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseHandler
import kotlinx.coroutines.flow.FlowCollector

internal class GetLineBindingEnableSuspend(
    private val memberId: Int,
) {
    /**
     * Emits the parsed LINE-binding flag for this member, sending platform "Android".
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = WebApiClient.webApiService
            .getIsEnableRegisterLineBinding(memberId, "Android")
        collector.emit(ResponseHandler.parseResponse(response))
    }
}
