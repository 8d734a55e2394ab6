/*
 * Requests one page of a shop's article list and returns the raw service result.
 */
package api

suspend fun articleList(shopId: Int, pageIndex: Int, pageSize: Int) =
    WebApiClient.webApiService.getArticleList(shopId, pageIndex, pageSize)
