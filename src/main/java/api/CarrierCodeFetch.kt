/*
 * Fetches the carrier code for a region, routed through ResponseHandler.handle.
 */
package api

import com.torlanix.retrofit.ResponseHandler

suspend fun carrierCode(regionId: Int) =
    ResponseHandler.handle(WebApiClient.webApiService.getCarrierCode(regionId))
