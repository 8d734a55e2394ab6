/*
 * Invoked as a suspend call, fetches stamp point info for shopId and returns the unwrapped
 * response.
 */
package api

import com.torlanix.retrofit.unwrap as handleResponse

internal class StampPointInfoCoroutine(private val shopId: Int) {

    suspend operator fun invoke(): StampPointInfoWebApiReturnData {
        return handleResponse(WebApiClient.webApiService.getStampPointInfo(shopId))
    }

}
