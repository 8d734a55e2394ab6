package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseHandler
import kotlinx.coroutines.flow.FlowCollector

internal class GetLineJoiningRewardInfoSuspend(
    private val shopId: Int,
    private val userId: String,
    private val accessToken: String,
) {
    /**
     * Emits the parsed reward info; the three trailing string arguments are the same on every
     * call.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = WebApiClient.webApiService.getLineJoiningRewardInfo(
            shopId,
            userId,
            accessToken,
            "RegisterLineBindingAndroid",
            "AndroidApp",
            "Mobile"
        )
        collector.emit(ResponseHandler.parseResponse(response))
    }
}
