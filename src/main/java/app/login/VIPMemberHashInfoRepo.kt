/*
 * Fetches the VIP member hash info for the configured id, running the network call on the IO
 * dispatcher and returning the response body, which may be null.
 */
package app.login

import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import config.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

class VIPMemberHashInfoRepo {

    suspend fun getVIPMemberHashInfo(): GetVIPMemberHashInfoResponse? {
        val brivaNorId = AppSettings.getBrivaNorId()

        return withContext(Dispatchers.IO) {
            ApiClient.getVIPMemberHashInfo(brivaNorId)
        }.body()
    }
}
