/*
 * Gathers the data access behind the member setting screen. It fetches the open-card present
 * status and VIP info through the web API, with the configured shop id on every request. It also
 * chooses which page type to show and stores a fetched VIP record into the member helper and the
 * data store. The page type depends on the passed setting state, the enabled features and the
 * member type the helper holds.
 */
package brivanor.setting

import android.content.Context
import appinfo.AppInfo
import api.WebApiClient
import com.torlanix.app.config.AppSettings
import app.core.PreferenceStore
import com.torlanix.app.core.R
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.brivanor.MemberType
import brivanor.BrivaNorPageType
import com.torlanix.retrofit.ResponseUtils
import app.feature.MemberFeature
import member.MemberDataStore
import memberstate.MemberZoneSettingState
import member.MemberHelper
import memberdata.MemberZoneDataSaver

class BrivaNorSettingRepo(
    internal val context: Context,
    internal val settingData: MemberZoneSettingState?
) {
    /**
     * The client object itself, not an instance; the status calls use its webApiService while
     * getVipInfo calls it directly.
     */
    internal val apiService = WebApiClient
    internal val appConfig = AppSettings
    private val vipHelper = PreferenceStore()
    internal val memberHelper = MemberHelper(context)
    private val memberDataStore = MemberDataStore()

    /** The member-zone preferences (the one-time open-flow flag). */
    internal val dataSaver = MemberZoneDataSaver(context)

    /** Where the VIP display settings are kept. */
    internal val vipMemberStore get() = dataSaver

    /** The device and member ids sent with registrations. */
    internal val idManager = app.core.IdManager()

    fun getFillSuccessMessage(): String {
        return context.getString(R.string.brivanor_fill_success)
    }

    suspend fun getNonVIPOpenCardPresentStatus(): PresentStatus {
        return ResponseUtils.getBody(
            apiService.webApiService.getNonVIPOpenCardPresentStatus(
                appConfig.shopId,
                AppInfo.getAppVersionName()
            )
        )
    }

    suspend fun getOpenCardPresentStatus(): PresentStatus {
        return ResponseUtils.getBody(
            apiService.webApiService.getOpenCardPresentStatus(
                appConfig.shopId,
                AppInfo.getAppVersionName()
            )
        )
    }

    fun getRegisterType(): BrivaNorPageType {
        // A non-null member in the passed setting data forces the must-fill registration page
        // before any feature is checked.
        val isForceRegister = settingData?.member != null

        // Cases are tried in order. With the member module on, an empty or case-insensitively
        // Normal type registers. With location members on, any type other than the LocationVip
        // name registers, compared exactly. Everything else edits. For example, module off,
        // location on and type Normal gives Register.
        return when {
            isForceRegister -> BrivaNorPageType.RegisterMustFill
            appConfig.isFeatureEnabled(MemberFeature.MemberModule) && memberHelper.typeDef.isEmpty() -> BrivaNorPageType.Register
            appConfig.isFeatureEnabled(MemberFeature.MemberModule) && memberHelper.typeDef.equals(MemberType.Normal.getName(), true) -> BrivaNorPageType.Register
            appConfig.isFeatureEnabled(MemberFeature.LocationMember) && memberHelper.typeDef != MemberType.LocationVip.getName() -> BrivaNorPageType.Register
            else -> BrivaNorPageType.Edit
        }
    }

    /**
     * The location-member feature flag is sent along with the shop id, so the request differs by
     * whether that feature is on.
     */
    suspend fun getVipInfo(): VipMemberDataRoot {
        return ResponseUtils.getBody(
            apiService.getVipInfo2(
                appConfig.shopId,
                appConfig.isFeatureEnabled(MemberFeature.LocationMember)
            )
        )
    }

    /**
     * The helper receives the whole response and then selected parts of it; a null datum or member
     * info passes null for card, carrier code and full name, and the full response also goes to
     * the data store.
     */
    fun saveVipMemberData(response: VipMemberDataRoot) {
        memberHelper.setVipMemberData(response)
        memberHelper.setVipShopMemberCard(response.datum?.vipShopMemberCard)
        memberHelper.setCarrierCode(response.datum?.vipMemberInfo?.carrierCode)
        memberDataStore.save(response)
        memberHelper.setFullName(response.datum?.vipMemberInfo?.fullName)
    }
}
