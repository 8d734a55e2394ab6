/*
 * Fetches the setting list for settingListId from webCdnService, suspending until it returns, and
 * emits the unwrapped response.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseUnwrapper
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.brivaNorSettingListFlow(settingListId: Int) {
    val value = WebApiClient.webCdnService
        .getBrivaNorSettingList(settingListId)

    emit(ResponseUnwrapper.unwrap(value))
}
