package repository

import android.content.Context
import app.config.AppConfig
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.CheckMemberPhotoUploadData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.UploadMemberPhotoData
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.google.gson.Gson
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.MemberZoneApiService
import config.ApiEndpoint
import config.ConfigContext
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import member.MemberHelper
import memberdata.MemberZoneDataSaver
import membercard.MemberCardViewState
import retrofit2.Response
import zenmetix.BrivaNorStore
import zenmetix.GetCrmShopMemberCardInfoSuspend
import zenmetix.ShippingStatusFlow
import zenmetix.VipMemberCustomLinkFlow
import zenmetix.brivaNorSettingListFlow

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

    private val gson = Gson()

    private val shopId: Int
        get() = AppConfig.AppSettings.getShopId()

    /** Loads the shop's display settings and member zone settings. Throws when either call fails. */
    suspend fun loadSettings() {
        val state = store.state
        val settings = service.getVIPMemberDisplaySettings(shopId).bodyOrThrow()
        state.mVipMemberDisplaySettings = settings
        store.dataSaver.setVipMemberDisplaySettings(settings)

        val settingList: BrivanorSettingListReturnCode = given { brivaNorSettingListFlow(shopId) }
        state.mBrivanorSettingListReturnCode = settingList
        save("memberzonesettings", settingList)
    }

    /**
     * Loads the member's VIP data, then the other dashboard parts side by side. The VIP data must
     * load (else this throws); a part that fails to load keeps its previous value.
     */
    suspend fun loadVipInfo() = coroutineScope {
        val state = store.state
        val root = service.getVipInfo(shopId, false).bodyOrThrow()
        state.mVipMemberDataRoot = root
        state.mMemberName = root.Datum?.VipMemberInfo?.FullName
        store.dataSaver.setVipMemberDataRoot(root)

        val tier = async { runCatching { service.getCrmMemberTier(shopId).bodyOrThrow() }.getOrNull() }
        val card = async { runCatching { given<CrmShopMemberCard> { GetCrmShopMemberCardInfoSuspend(shopId)(this) } }.getOrNull() }
        val shipping = async { runCatching { given<ShippingStatus> { ShippingStatusFlow(shopId).collect(this) } }.getOrNull() }
        val gift = async { runCatching { service.getFullCostGift(shopId).bodyOrThrow() }.getOrNull() }
        val points = async { runCatching { service.getTotalBalancePoint(shopId).bodyOrThrow() }.getOrNull() }
        val links = async { runCatching { given<VipMemberDisplayLink> { VipMemberCustomLinkFlow(shopId)(this) } }.getOrNull() }

        tier.await()?.let { state.mCrmMemberTierData = it }
        save("crmmembertierdata", state.mCrmMemberTierData)
        card.await()?.let { state.mCrmShopMemberCard = it }
        save("crmshopmembercard", state.mCrmShopMemberCard)
        shipping.await()?.let { state.mShippingStatus = it }
        save("shippingstatus", state.mShippingStatus)
        gift.await()?.let { state.mFullCostGift = it }
        save("fullcostgift", state.mFullCostGift)
        points.await()?.let { state.mTotalBalancePoint = it.Data }
        save("totalbalancepoint", state.mTotalBalancePoint)
        links.await()?.let { state.mVipMemberDisplayLink = it }
        save("vipmemberdisplaylink", state.mVipMemberDisplayLink)
    }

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

    private fun save(name: String, value: Any?) {
        store.dataSaver.save(MemberZoneDataSaver.KEY_PREFIX + name, gson.toJson(value))
    }

    /** The one value that a given zenmetix flow's [body] emits, through WebApiClient at the current base URL. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> given(body: suspend FlowCollector<Any?>.() -> Unit): T {
        TorlaNixApiClient.apiServices
        return flow(body).first() as T
    }

    private fun <T> Response<T>.bodyOrThrow(): T =
        body()?.takeIf { isSuccessful } ?: throw IllegalStateException("HTTP ${code()} ${raw().request.url}")

}
