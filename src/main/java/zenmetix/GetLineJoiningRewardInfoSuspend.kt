/*
 * A cold flow: each collect requests LINE joining reward info for the shop, user and access token,
 * plus three fixed string arguments, and emits one handled result; repeated collection repeats the
 * request, and any exception reaches the collector.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseHandler
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetLineJoiningRewardInfoSuspend(
    private val shopId: Int,
    private val userId: String,
    private val accessToken: String,
) : Flow<LineJoiningRewardInfo> {
    override suspend fun collect(collector: FlowCollector<LineJoiningRewardInfo>) {
        val response = WebApiClient.webApiService.getLineJoiningRewardInfo(
            shopId,
            userId,
            accessToken,
            "RegisterLineBindingAndroid",
            "AndroidApp",
            "Mobile"
        )
        collector.emit(ResponseHandler.handle(response))
    }
}
