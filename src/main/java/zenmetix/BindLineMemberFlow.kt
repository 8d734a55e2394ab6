package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.FlowCollector

class BindLineMemberFlow(
    private val memberId: String,
    private val token: Int,
    private val loginId: String,
    private val displayName: String,
    private val pictureUrl: String,
    private val channelId: Int,
) {
    /**
     * Emits the unwrapped bind response once. Failures propagate and nothing is emitted.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        // Platform and device type are fixed strings. The rest are passed in constructor order.
        val response = WebApiClient.webApiService.bindLineMember(
            memberId,
            token,
            loginId,
            "AndroidApp",
            "Mobile",
            displayName,
            pictureUrl,
            channelId
        ).unwrapBody()
        flowCollector.emit(response)
    }
}
