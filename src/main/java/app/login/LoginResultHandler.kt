/*
 * Consumes the eight results loaded after a login and turns them into stored state and a series of
 * queued popups. It pushes VIP data and favorites to the store list view, copies display flags
 * into app settings and saves the display settings as JSON. It then enqueues the referral,
 * register-present, first-download and open-card popups, followed by either the settings page or
 * the login-success entry. Nothing is shown while entries are being queued; the final dispatchNext
 * starts the chain, and each shown popup advances it in turn.
 */
package app.login

import android.content.Context
import android.widget.Toast
import androidx.core.content.edit
import app.url.ApiErrorCode
import app.url.ApiUrls
import app.core.AppContextHolder
import settings.RefreshCallback
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.presentvalidation.DispatchFirstDownloadPresentResponse
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.graphql.api.FavoriteListQuery
import referee.RefereeInsertWrapper
import config.AppSettings
import di.ComponentLocator
import di.LocatorComponent
import favorite.FavoriteMapper
import app.login.LoginFlowState
import graphql.LoginSettingsHolder
import app.login.PresentActionQueue.PresentAction
import app.login.PresentActionQueue.PresentPriority
import kotlin.jvm.functions.Function8
import loginmodule.R
import brivanor.util.BrivaNorUtils
import prefs.DefaultPrefs
import referral.ReferralInfoDialog
import memberinfo.MemberInfoStore

/**
 * Handles the results loaded after login: stores the member data and
 * queues the popups that follow a successful login.
 */
internal class LoginResultHandler(
    private val presenter: LoginRegisterHandler,
    private val flowState: LoginFlowState,
    private val refreshHandler: RefreshCallback
) : Function8<VipMemberDataRoot, String, LoginSettingsHolder, VIPMemberDisplaySettings, DispatchFirstDownloadPresentResponse, MemberPresentValidation, MemberPresentValidation, RefereeInsert, Any> {

    override fun invoke(
        vipMemberDataRoot: VipMemberDataRoot,
        s: String,
        favoriteList: LoginSettingsHolder,
        vipMemberDisplaySettings: VIPMemberDisplaySettings,
        firstDownloadResponse: DispatchFirstDownloadPresentResponse,
        memberRegisterPresent: MemberPresentValidation,
        memberOpenCardPresent: MemberPresentValidation,
        refereeInsert: RefereeInsert
    ): Any {
        // The toast appears only when the VIP data return code is not API0001; that code shows
        // nothing here.
        if (vipMemberDataRoot.returnCode
            != ApiErrorCode.API0001.toString()
        ) {
            val context = presenter.context
            Toast.makeText(
                context.applicationContext,
                context.resources.getString(R.string.user_login_success),
                Toast.LENGTH_SHORT
            ).show()
        }
        MemberInfoStore.get()
            .storeListView
            ?.showVipMemberData(vipMemberDataRoot)
        (ComponentLocator.get() as LocatorComponent)
            .favoriteCache
            .clear()
        // The favorite cache is cleared above before the new list is mapped; null query data or a
        // null mapping result leaves the view's favorites unchanged.
        val favoriteData = favoriteList.data as FavoriteListQuery.Data?
        if (favoriteData != null) {
            FavoriteMapper.map(favoriteData.favorite)?.let {
                MemberInfoStore.get()
                    .storeListView
                    ?.setFavorites(it)
            }
        }
        // The flags are updated only when display data is present, but the whole settings object
        // is still serialized and saved below in either case.
        vipMemberDisplaySettings.data?.let { data ->
            AppSettings.setMembershipCardEnabled(data.isEnableMembershipCard)
            AppSettings.setWalletSettingData(data.walletSettingData)
            AppSettings.setStampPointEnabled(data.isEnableStampPoint)
            AppSettings.setStoredValueEnabled(data.isEnableStoredValue)
        }
        val displaySettingsJson = ApiUrls.gson.toJson(vipMemberDisplaySettings)
        val appContext = AppContextHolder.context
        val brivaNorPrefsName = """com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata"""
        val displaySettingsKey = """com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings"""
        // This edit applies asynchronously, unlike the commit = true edits further down.
        appContext.getSharedPreferences(brivaNorPrefsName, Context.MODE_PRIVATE)
            .edit {
                putString(displaySettingsKey, displaySettingsJson)
            }
        val refereeData = refereeInsert.data
        // The referral dialog is built only when both the location name and the name are
        // non-empty; it is configured here but not shown by this method.
        if (refereeData?.locationName.isNullOrEmpty().not() &&
            refereeData?.name.isNullOrEmpty().not()
        ) {
            ReferralInfoDialog(presenter.context).let {
                it.setLocationName(refereeInsert.data?.locationName)
                it.setName(refereeInsert.data?.name)
            }
        }
        // API0001 queues a success result, with register type None if it is missing. API2001
        // queues a failure carrying the bound employee's name and code, empty if missing. Any other
        // code queues no referral popup.
        when (ApiErrorCode.from(refereeInsert.returnCode)) {
            ApiErrorCode.API0001 -> {
                val wrapper = RefereeInsertWrapper(
                    isSuccess = true,
                    registerType = refereeInsert.data?.registerType ?: RefereeRegisterType.None
                )
                // The presenter method is passed as the callback that DialogActionHandler runs for
                // the EmployeeReferralCode priority.
                PresentAction.EmployeeReferralAction(wrapper, presenter::showEmployeeReferralCodeBindingResult)
                    .let { action ->
                        presenter.popupQueue.enqueue(
                            Pair(PresentPriority.EmployeeReferralCode, action)
                        )
                    }
            }
            ApiErrorCode.API2001 -> {
                val wrapper = RefereeInsertWrapper(
                    isSuccess = false,
                    memberName = refereeInsert.data?.name ?: "",
                    memberCode = refereeInsert.data?.code ?: ""
                )
                PresentAction.EmployeeReferralAction(wrapper, presenter::showEmployeeReferralCodeBindingResult)
                    .let { action ->
                        presenter.popupQueue.enqueue(
                            Pair(PresentPriority.EmployeeReferralCode, action)
                        )
                    }
            }
            else -> Unit
        }
        // The register-present validation is handed to the presenter whatever the other return
        // codes are, before any first-download entries.
        presenter.enqueuePresentValidation(
            PresentPriority.RegisterPresentDialog,
            memberRegisterPresent
        )
        // Every first-download step depends on API0001; any other code skips the flags, the coupon
        // dialog and the V2 present.
        if (firstDownloadResponse.returnCode == ApiErrorCode.API0001.toString()) {
            // Each edit uses commit = true, so every flag is written synchronously before any
            // popup is queued.
            DefaultPrefs.getPrefs(presenter.context)
                .edit(commit = true) {
                    putBoolean(
                        "com.cytero.is.firstdownload.can.auto.draw",
                        true
                    )
                }
            val prefs = DefaultPrefs.getPrefs(presenter.context)
            if (firstDownloadResponse.returnCode == ApiErrorCode.API0001.toString()) {
                prefs.edit(commit = true) {
                    putBoolean("com.cytero.is.firstdownload.picked", true)
                }
                prefs.edit(commit = true) {
                    putBoolean("com.coupon.is.firstdownload.picked", true)
                }
            }
            // Example: an empty cyteRoList with one coupon still counts as having coupons, so the
            // plain coupon dialog is queued and the V2 present is ignored.
            val hasCoupons = firstDownloadResponse.data?.cyteRoList.isNullOrEmpty().not() ||
                firstDownloadResponse.data?.couponList.isNullOrEmpty().not()
            if (hasCoupons) {
                presenter.popupQueue.enqueue(
                    Pair(PresentPriority.FirstDownloadCouponDialog, null)
                )
            } else {
                // Without coupons, the V2 present is queued only when the response carries one; a
                // null present queues nothing.
                firstDownloadResponse.data?.present?.let { present ->
                    presenter.enqueuePresentValidation(
                        PresentPriority.FirstDownloadCouponV2Dialog,
                        present
                    )
                }
            }
        }
        presenter.enqueuePresentValidation(
            PresentPriority.OpenCardV2PresentDialog,
            memberOpenCardPresent
        )
        val registrationSetting =
            MemberRegistrationCache.cachedRegistrationSetting
        // Exactly one of two entries is queued. The settings page is chosen only for a register
        // flow outside the open flow whose cached setting is available and has required or
        // optional items; every other case queues LoginSuccess.
        if (!flowState.isOpenFlow &&
            flowState.isRegisterFlow &&
            BrivaNorUtils.isSettingAvailable(registrationSetting) &&
            (BrivaNorUtils.hasRequiredItems(registrationSetting) ||
                BrivaNorUtils.hasOptionalItems(registrationSetting))
        ) {
            presenter.popupQueue.enqueue(
                Pair(PresentPriority.GoToMemberSettingsPage, null)
            )
        } else {
            presenter.popupQueue.enqueue(
                Pair(PresentPriority.LoginSuccess, null)
            )
        }
        // The refresh runs before the queue starts showing popups.
        refreshHandler.refresh()
        // Only this call starts the popup chain; everything above only enqueues.
        presenter.popupQueue.dispatchNext()
        // The returned object carries no data.
        return Any()
    }
}
