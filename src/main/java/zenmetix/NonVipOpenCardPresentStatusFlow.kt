/*
 * Requests the non-VIP open-card present status for dataId and presentStatusKey from
 * webApiService, suspending until it returns, then emits the unwrapped result.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseUnwrapper
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.nonVipOpenCardPresentStatusFlow(dataId: Int, presentStatusKey: String) {
    val value = WebApiClient.webApiService
        .getNonVIPOpenCardPresentStatus(dataId, presentStatusKey)

    emit(ResponseUnwrapper.unwrap(value))
}
