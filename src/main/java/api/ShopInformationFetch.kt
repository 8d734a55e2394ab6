/*
 * Fetches a shop's information by its id and key, through ResponseHandler.handle.
 */
package api

import com.torlanix.retrofit.ResponseHandler

suspend fun shopInformation(shopId: Int, shopKey: String) =
    ResponseHandler.handle(WebApiClient.webApiService.getShopInformation(shopId, shopKey))
