/*
 * Cold flow that, on each collection, requests details for the given card ids on the IO dispatcher
 * and emits the single result.
 */
package zenmetix

import api.WebApiClient
import app.config.AppConfig
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class MemberCardsDetailFetchFlow(private val cardIds: List<String>) {
    fun fetch() = flow {
        // The shop id is read at collection time, not when the class is built.
        val requestBody = MemberCardsDetailRequestBody(
            AppConfig.getShopId(),
            cardIds
        )
        val body = withContext(Dispatchers.IO) {
            WebApiClient.fetchMemberCardsDetail(requestBody)
        }
        emit(body)
    }
}
