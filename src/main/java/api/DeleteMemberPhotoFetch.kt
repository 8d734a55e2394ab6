package api

import com.torlanix.data.model.brivanor.RemoveMemberPhotoData
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.MemberZoneApiService
import config.ApiEndpoint

/**
 * Removes the signed-in member's photo in shop [shopId]; a failed request answers with no return
 * code.
 */
suspend fun deleteMemberPhotoRequest(shopId: Int): RemoveMemberPhotoData =
    TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(MemberZoneApiService::class.java)
        .deleteMemberPhoto(shopId).body() ?: RemoveMemberPhotoData()
