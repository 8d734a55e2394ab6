/*
 * Fetches a shop's shopping cart item count, sending the shop id as a string.
 */
package api

import com.torlanix.retrofit.ResponseHandler

suspend fun shoppingCartItemCount(shopId: Int) =
    ResponseHandler.handle(WebApiClient.webApiService.getShoppingCartItemCount(shopId.toString()))
