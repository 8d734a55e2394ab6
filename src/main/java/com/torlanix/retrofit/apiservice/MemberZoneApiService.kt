package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.BindingLineMember
import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadData
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.IsPhantomMemberResponse
import com.torlanix.data.model.brivanor.RemoveMemberPhotoData
import com.torlanix.data.model.brivanor.UploadMemberPhotoData
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The shop backend's member zone endpoints that the member zone dashboard loads. */
interface MemberZoneApiService {

    /** Whether the signed-in member is a phantom member who must log in again. */
    @GET("webapi/member-zone/is-phantom-member")
    suspend fun getIsPhantomMember(): Response<IsPhantomMemberResponse>

    @GET("webapi/shops/{shopId}/crm-member-tier")
    suspend fun getCrmMemberTier(@Path("shopId") shopId: Int): Response<CrmMemberTierData>

    @GET("webapi/shops/{shopId}/full-cost-gift")
    suspend fun getFullCostGift(@Path("shopId") shopId: Int): Response<FullCostGift>

    /** Binds the member to the LINE account of [accessToken]. */
    @FormUrlEncoded
    @POST("webapi/shops/{shopId}/bind-line-member")
    suspend fun bindLineMember(
        @Path("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("memberCardId") memberCardId: Long? = null,
        @Field("appVer") appVer: String? = null,
    ): Response<BindingLineMember>

    /** Asks where to upload a new member photo of type [fileExtension] ("jpg"). */
    @GET("webapi/shops/{shopId}/member-photo/upload-signature")
    suspend fun getUploadPhotoSignature(
        @Path("shopId") shopId: Int,
        @Query("fileExtension") fileExtension: String,
    ): Response<UploadMemberPhotoData>

    /** Checks the photo just uploaded and gives the member's new avatar URL. */
    @GET("webapi/shops/{shopId}/member-photo/check-upload")
    suspend fun checkMemberPhotoUpload(@Path("shopId") shopId: Int): Response<CheckMemberPhotoUploadData>

    /** Removes the member's photo. */
    @DELETE("webapi/shops/{shopId}/member-photo")
    suspend fun deleteMemberPhoto(@Path("shopId") shopId: Int): Response<RemoveMemberPhotoData>
}
