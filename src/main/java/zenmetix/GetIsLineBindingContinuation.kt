package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.getResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: both ids are captured and sent on each collection.
 */
private val getIsLineBindingContinuation: (Int, Long) -> Flow<Any?> =
    { memberId, shopId ->
        flow {
            emit(getResponseBody(WebApiClient.webApiService.getIsLineBinding(memberId, shopId)))
        }
    }
