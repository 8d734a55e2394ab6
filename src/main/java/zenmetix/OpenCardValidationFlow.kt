/*
 * Requests member present validation for the shop using the OpenCard request type and emits the
 * result once; if the request throws, nothing is emitted and the exception leaves the flow.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MemberPresentValidation>.OpenCardValidationFlow(shopId: Int) {
    emit(value = WebApiClient.getMemberPresentValidation(shopId, RequestPresentType.OpenCard.value))
}
