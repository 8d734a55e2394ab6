package api

import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.retrofit.unwrap

/** The referee setting of store location [locationId]. */
suspend fun refereeProfileFetch(locationId: Int): LocationRefereeSetting =
    unwrap(WebApiClient.webApiService.getLocationRefereeSetting(locationId))
