package network

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import retrofit2.Response

/** Blocking member calls for code that runs them on its own dispatcher. */
object ApiClient {

    /** The logged-in member's hashed contact data in member zone [brivaNorId]. */
    @JvmStatic
    fun getVIPMemberHashInfo(brivaNorId: Int): Response<GetVIPMemberHashInfoResponse> =
        TorlaNixApiClientV2.webApiService.getVIPMemberHashInfo(brivaNorId).execute()
}
