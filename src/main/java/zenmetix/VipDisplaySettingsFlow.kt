package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body of BrivaNorRepoV3.getVIPMemberDisplaySettings: awaits the API response, unwraps it
 * and emits the result.
 */
internal suspend fun FlowCollector<Any>.vipDisplaySettingsFlow(memberLevel: Int) {
    // If the call or unwrap throws, nothing is emitted and the exception goes to the collector.
    val result = WebApiClient.webApiService.getVIPMemberDisplaySettings(
        memberLevel,
    ).unwrap()
    emit(result)
}
