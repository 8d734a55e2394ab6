/*
 * Cold flow that, on each collection, fetches member card metadata on the IO dispatcher and emits
 * the body once.
 */
package zenmetix

import api.WebApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class MemberCardMetaFetchFlow {
    fun fetch() = flow {
        val body = withContext(Dispatchers.IO) {
            WebApiClient.fetchMemberCardMeta()
        }
        emit(body)
    }
}
