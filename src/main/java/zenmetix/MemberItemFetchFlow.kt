/*
 * Cold flow that requests one VIP member item for the given brand, item, type and session token
 * and emits the body the response helper extracts. It runs in the collector's context, with no
 * dispatcher switch.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.ResponseUtils as ResponseHelper
import kotlinx.coroutines.flow.flow

class MemberItemFetchFlow(
    private val brandId: Int,
    private val itemId: Long,
    private val itemType: Int,
    private val sessionToken: String
) {
    fun fetch() = flow {
        val response = WebApiClient.webApiService.getVIPMemberItem(
            brandId,
            itemId,
            itemType,
            sessionToken,
            true
        )
        emit(ResponseHelper.getBody(response))
    }
}
