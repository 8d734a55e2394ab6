/*
 * Suspends on the open-card present status request for a shop and member card number, then emits
 * the unwrapped response body; exceptions propagate out of the flow.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap as unwrapBody
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.OpenCardPresentStatusFlow(shopId: Int, memberCardNo: String) {
    val response = WebApiClient.webApiService.getOpenCardPresentStatus(shopId, memberCardNo)
    emit(value = response.unwrapBody())
}
