/*
 * Fetches a shop's introduction from the CDN service rather than the API service.
 */
package api

suspend fun shopIntroduction(shopId: Int) =
    WebApiClient.webCdnService.getShopIntroduction(shopId)
