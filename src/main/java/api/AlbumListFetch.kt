/*
 * Requests one page of a shop's album list and returns the service result without any extra
 * handling.
 */
package api

suspend fun albumList(shopId: Int, pageIndex: Int, pageSize: Int) =
    WebApiClient.webApiService.getAlbumList(shopId, pageIndex, pageSize)
