/*
 * Fetches the product quantities for one cart by its id, via ResponseHandler.handle.
 */
package api

import com.torlanix.retrofit.ResponseHandler

suspend fun shoppingCartProductQty(cartId: Int) =
    ResponseHandler.handle(WebApiClient.webApiService.getShoppingCartProductQty(cartId))
