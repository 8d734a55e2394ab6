/*
 * Fetches a referee profile by its id and passes the response through ResponseHandler.handle.
 */
package api

import com.torlanix.retrofit.ResponseHandler

suspend fun appRefereeProfile(profileId: Int) =
    ResponseHandler.handle(WebApiClient.webApiService.getAppRefereeProfile(profileId))
