/*
 * Owns the member zone's MemberZoneState and exposes its fields through delegated properties, so
 * reads and writes through this store or its VipDisplayCache go straight to that one state object.
 * The open-card v2 present status is kept in state and also saved as JSON through the data saver.
 * Photo uploads are assembled here as multipart parts and sent through the S3 client.
 */
package zenmetix

import app.url.ApiUrls
import com.torlanix.base.api.AwsS3ApiClient
import memberdata.MemberZoneDataSaver
import memberdata.MemberZoneState
import membercard.MemberCardViewState
import app.ui.event.OpenCardV2StatusWrapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

class BrivaNorStore(
    val dataSaver: MemberZoneDataSaver = MemberZoneDataSaver()
) {
    /**
     * Created once per store; every `by state::` delegate below is bound to this same instance, so
     * replacing it would detach them.
     */
    val state = MemberZoneState()

    val vipMemberDataRoot get() = state.mVipMemberDataRoot

    /** The loaded parts under the names the member zone's steps use (fields of [state]). */
    val vipDisplayCache = VipDisplayCache()

    /**
     * Inner so its delegates can reach the outer store's state; each property just forwards get
     * and set to the matching state field.
     */
    inner class VipDisplayCache {
        var vipMemberDataRoot by state::mVipMemberDataRoot
        var memberTierCalculateDescription by state::mMemberTierCalculateDescription
        var crmMemberTierData by state::mCrmMemberTierData
        var vipMemberDisplaySettings by state::mVipMemberDisplaySettings
        var brivanorSettings by state::mBrivanorSettingListReturnCode
        var employeeReferralInfo by state::mEmployeeReferralInfoWrapper
        var vipMemberDisplayLink by state::mVipMemberDisplayLink
        var nonVipOpenCardPresentStatus by state::mNonVipOpenCardPresentStatus
        var openCardPresentStatus by state::mOpenCardPresentStatus
        var birthdayPresentStatus by state::mBirthdayPresentStatus
        var crmShopMemberCard by state::mCrmShopMemberCard
        var shippingStatus by state::mShippingStatus
        var fullCostGift by state::mFullCostGift
    }

    var promotionDiscount by state::mCrmMemberPromotion
    var totalBalancePoint by state::mTotalBalancePoint

    /**
     * Same forwarding as the delegates, written out as an explicit getter and setter.
     */
    var isLineBound: Boolean
        get() = state.mIsLineBound
        set(value) {
            state.mIsLineBound = value
        }

    /** The member's personal info (the avatar), an empty one until set. */
    val memberPersonalInfoWrapper: MemberCardViewState
        get() = state.memberPersonalInfo ?: MemberCardViewState()
    
    fun saveOpenCardV2PresentStatus(refresh: OpenCardV2StatusWrapper?) {
        state.openCardV2PresentStatus = refresh
        // The key is fixed, so each save overwrites the previous one; a null status is written as
        // Gson's "null" text.
        dataSaver.save("com.torlanix.brivanor.v2.memberzonedatasaver.opencardv2presentstatus", ApiUrls.gson.toJson(refresh))
    }
    
    fun setMemberPersonalInfo(memberPersonalInfo: MemberCardViewState) {
        state.memberPersonalInfo = memberPersonalInfo
    }
    
    suspend fun uploadPhoto(url: String, formData: Map<String, String>, imageData: ByteArray): Response<ResponseBody> {
        // The bytes are labelled image/jpeg whatever format they actually hold.
        val imageRequestBody = imageData.toRequestBody("image/jpeg".toMediaTypeOrNull())
        val multiPartPayload = mutableMapOf<String, RequestBody>()
        formData.forEach { (key, value) ->
            multiPartPayload[key] = value.toRequestBody(MultipartBody.FORM)
        }
        // Set after the form fields, so a form entry named "file" is replaced by the image.
        multiPartPayload["file"] = imageRequestBody
        return AwsS3ApiClient.uploadPhoto(url, multiPartPayload)
    }
}
