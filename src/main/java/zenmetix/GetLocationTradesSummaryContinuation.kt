/*
 * Exposes a member's location trades summary as a cold Flow that emits the unwrapped response once
 * per collection.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap as getResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal val getLocationTradesSummaryContinuation: (Int) -> Flow<Any?> = { memberId ->
    flow {
        emit(getResponseBody(WebApiClient.webApiService.getMemberLocationTradesSummary(memberId)))
    }
}
