/*
 * Fetches the member tier calculation description for tierId from webApiService and emits the
 * unwrapped response to the collector.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseUnwrapper
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.memberTierDescriptionFlow2(tierId: Int) {
    val value = WebApiClient.webApiService
        .getMemberTierCalculateDescription(tierId)

    emit(ResponseUnwrapper.unwrap(value))
}
