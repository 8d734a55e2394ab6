package repository

import android.content.Context
import app.config.AppConfig
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.google.gson.Gson
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.MemberZoneApiService
import config.ApiEndpoint
import config.ConfigContext
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import member.MemberHelper
import memberdata.MemberZoneDataSaver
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

    private val gson = Gson()

    private val shopId: Int
        get() = AppConfig.AppSettings.getShopId()

    /** Loads the shop's display settings and member zone settings. Throws when either call fails. */
    suspend fun loadSettings() {
        val state = store.state
        val settings = service.getVIPMemberDisplaySettings(shopId).bodyOrThrow()
        state.mVipMemberDisplaySettings = settings
        store.dataSaver.setVipMemberDisplaySettings(settings)

        val settingList = service.getBrivaNorSettingList(shopId).bodyOrThrow()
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
        val card = async { runCatching { service.getCrmShopMemberCard(shopId).bodyOrThrow() }.getOrNull() }
        val shipping = async { runCatching { service.getShippingStatusForUser(shopId).bodyOrThrow() }.getOrNull() }
        val gift = async { runCatching { service.getFullCostGift(shopId).bodyOrThrow() }.getOrNull() }
        val points = async { runCatching { service.getTotalBalancePoint(shopId).bodyOrThrow() }.getOrNull() }
        val links = async { runCatching { service.getVipMemberDisplayLink(shopId).bodyOrThrow() }.getOrNull() }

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

    /** Loads whether the member is bound to LINE into the state. */
    suspend fun loadLineBound() {
        store.state.mIsLineBound = service.getIsLineBinding(shopId).bodyOrThrow().Data ?: false
    }

    /** Loads the LINE binding coupon for app [version] in [lang] into the state. */
    suspend fun loadLineJoiningReward(version: String, lang: String) {
        store.state.mLineJoiningRewardInfo =
            service.getLineJoiningRewardInfo(shopId, version, lang).bodyOrThrow().Data
    }

    /**
     * Binds the member to the LINE account of [accessToken]; [memberCardId] and [appVer] go along
     * when the member's phone profile is not known. Null for an outcome not known here.
     */
    suspend fun bindLineMember(accessToken: String, memberCardId: Long? = null, appVer: String? = null): BindingLineMemberResult? {
        val result = service.bindLineMember(shopId, accessToken, memberCardId, appVer).bodyOrThrow().Data
        return BindingLineMemberResult.values().firstOrNull { it.name == result }
    }

    /**
     * Uploads [photo] (JPEG) as the member's photo: asks the backend where to post it, posts it
     * there with the given form fields, then has the backend check it. Returns the new avatar URL,
     * or null when the backend refuses the upload or the photo.
     */
    suspend fun uploadMemberPhoto(photo: ByteArray): String? {
        val signature = service.getUploadPhotoSignature(shopId, "jpg").bodyOrThrow()
        val uploadUrl = signature.data?.uploadUrl
        if (signature.returnCode != RETURN_CODE_OK || uploadUrl.isNullOrEmpty()) return null
        val fields = signature.data.fields.orEmpty().mapValues { it.value.toString() }
        val upload = store.uploadPhoto(uploadUrl, fields, photo)
        if (upload.code() != 200 && upload.code() != 204) return null
        val check = service.checkMemberPhotoUpload(shopId).bodyOrThrow()
        return if (check.returnCode == RETURN_CODE_OK) check.data?.avatarUrl.orEmpty() else null
    }

    private fun save(name: String, value: Any?) {
        store.dataSaver.save(MemberZoneDataSaver.KEY_PREFIX + name, gson.toJson(value))
    }

    private fun <T> Response<T>.bodyOrThrow(): T =
        body()?.takeIf { isSuccessful } ?: throw IllegalStateException("HTTP ${code()} ${raw().request.url}")

    private companion object {
        const val RETURN_CODE_OK = "API0001"
    }
}
