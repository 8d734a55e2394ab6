/*
 * Wraps the line-binding lookup for a member and shop in a cold Flow, so the request runs again on
 * each collection.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.data.model.brivanor.MemberLineBinding
import com.torlanix.retrofit.unwrap as getResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal val getIsLineBindingContinuation: (Int, Long) -> Flow<MemberLineBinding> =
    { memberId, shopId ->
        flow {
            // The unwrapped response body is emitted once, then the flow completes.
            emit(getResponseBody(WebApiClient.webApiService.getIsLineBinding(memberId, shopId)))
        }
    }
