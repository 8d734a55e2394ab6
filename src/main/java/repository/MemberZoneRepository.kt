package repository

import android.content.Context
import app.config.AppConfig
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadData
import com.torlanix.data.model.brivanor.UploadMemberPhotoData
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.MemberZoneApiService
import config.ApiEndpoint
import config.ConfigContext
import member.MemberHelper
import memberdata.MemberZoneDataSaver
import membercard.MemberCardViewState
import retrofit2.Response
import zenmetix.BrivaNorStore

/**
 * Loads the member zone dashboard's data from the shop backend ([MemberZoneApiService]) into
 * [store]: the in-memory state that the dashboard shows and the saved copy it falls back on offline.
 */
class MemberZoneRepository(context: Context?) {

    private val appContext: Context = context?.applicationContext ?: ConfigContext.context

    val memberHelper = MemberHelper(appContext)

    val store = BrivaNorStore(MemberZoneDataSaver(appContext))

    val lineSettings = LineSettings()

    val service: MemberZoneApiService by lazy {
        TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(MemberZoneApiService::class.java)
    }

    private val shopId: Int
        get() = AppConfig.AppSettings.getShopId()

    /**
     * Binds the member to the LINE account of [accessToken]; [memberCardId] and [appVer] go along
     * when the member's phone profile is not known. Null for an outcome not known here.
     */
    suspend fun bindLineMember(accessToken: String, memberCardId: Long? = null, appVer: String? = null): BindingLineMemberResult? {
        val result = service.bindLineMember(shopId, accessToken, memberCardId, appVer).bodyOrThrow().Data
        return BindingLineMemberResult.values().firstOrNull { it.name == result }
    }

    /** The member's presents with purchase, once loaded. */
    var memberPresentWithPurchase: Any? = null

    /** Where the loaded parts are saved for offline use. */
    val dataStore: MemberZoneDataSaver
        get() = store.dataSaver

    /** The store, which keeps the member's personal info. */
    val memberWrapper: BrivaNorStore
        get() = store

    fun setMemberPersonalInfo(info: MemberCardViewState) = store.setMemberPersonalInfo(info)

    /** Asks where to upload a new member photo of type [fileExtension] ("jpg"). */
    suspend fun uploadPhotoSignature(shopId: Int, fileExtension: String): UploadMemberPhotoData =
        service.getUploadPhotoSignature(shopId, fileExtension).bodyOrThrow()

    /** Posts [photoByteArray] (JPEG) with [formFields] to the [uploadUrl] that the signature gave. */
    suspend fun uploadPhoto(uploadUrl: String, formFields: Map<String, String>, photoByteArray: ByteArray) =
        store.uploadPhoto(uploadUrl, formFields, photoByteArray)

    /** Has the backend check the photo just uploaded; gives the new avatar URL. */
    suspend fun checkMemberPhotoUpload(shopId: Int): CheckMemberPhotoUploadData =
        service.checkMemberPhotoUpload(shopId).bodyOrThrow()

    private fun <T> Response<T>.bodyOrThrow(): T =
        body()?.takeIf { isSuccessful } ?: throw IllegalStateException("HTTP ${code()} ${raw().request.url}")

}
