/*
 * Fetches one article's detail by its id, straight from the web API service.
 */
package api

suspend fun articleDetail(articleId: Int) =
    WebApiClient.webApiService.getArticleDetail(articleId)
