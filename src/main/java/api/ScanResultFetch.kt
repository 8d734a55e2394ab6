/*
 * Looks up the scan result for a code within a shop, via ResponseHandler.handle.
 */
package api

import com.torlanix.retrofit.ResponseHandler

suspend fun scanResult(shopId: Int, code: String) =
    ResponseHandler.handle(WebApiClient.webApiService.getScanResult(shopId, code))
