package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.getResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: the loyalty request runs again on every collection.
 */
private val getLoyaltyPointsContinuation: (Int) -> Flow<Any?> =
    { memberId ->
        flow {
            emit(getResponseBody(WebApiClient.webApiService.getLoyaltyPoints(memberId)))
        }
    }
