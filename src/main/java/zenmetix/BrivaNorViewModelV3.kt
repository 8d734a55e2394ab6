package zenmetix

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apierror.ApiErrorInfo
import app.config.AppConfig
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.unwrap
import app.ui.event.ClearPresentDialog
import app.ui.event.HideDeletePhotoDialog
import app.ui.event.HideLoading
import app.ui.event.NavigationEvent
import app.ui.event.ShowApiError
import app.ui.event.ShowDeletePhotoResult
import app.ui.event.ShowDismissDialog
import app.ui.event.ShowLoading
import app.ui.event.ShowPresentDialog
import app.ui.event.ShowPresentErrorDialog
import app.ui.event.ShowProgressBar
import app.ui.event.ShowToast
import app.tracking.TrackingEvent
import config.ConfigContext
import com.torlanix.base.retrofit.DisplayCodeException
import displaycode.DisplayCodeGenerator
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import login.LoginManager
import member.MemberHelper
import memberdata.MemberZoneState
import repository.MemberZoneRepository

/**
 * View model of the member zone dashboard (BrivaNorFragmentV3): loads the member's data through
 * [repo] into [store] and tells the screen through the events below.
 */
class BrivaNorViewModelV3(val repo: MemberZoneRepository) : ViewModel() {

    val memberHelper: MemberHelper
        get() = repo.memberHelper

    val store: BrivaNorStore
        get() = repo.store

    /** The repository, as the member zone's steps name it. */
    val memberWrapper: MemberZoneRepository
        get() = repo

    /** The store, as the LINE reward step names it. */
    val brivaNorStore: BrivaNorStore
        get() = repo.store

    /** The member's saved details, where the LINE coupon dialog flag is kept. */
    val loginPreferences: MemberHelper
        get() = repo.memberHelper

    /** The loaded member zone data; set when it is ready to show. */
    val brivaNorData = MutableLiveData<MemberZoneState>()

    /** The data in [brivaNorData] is ready: the dashboard opens the LINE link or is built. */
    val dataReadyEvent = MutableLiveData<HideLoading>()

    /** The data changed after it was shown: the dashboard is rebuilt. */
    val refreshEvent = MutableLiveData<ShowDismissDialog>()

    val progressEvent = MutableLiveData<ShowProgressBar>()
    val progressLiveData get() = progressEvent

    val apiErrorEvent = MutableLiveData<ShowApiError>()
    val apiErrorLiveData get() = apiErrorEvent
    val errorLiveData get() = apiErrorEvent

    /** The failed photo upload, as the app reports it. */
    val uploadResultLiveData = MutableLiveData<ApiErrorInfo>()

    /** The uploaded photo was checked and became the member's avatar. */
    val uploadEvent = MutableLiveData<Unit>()

    val toastMessage = MutableLiveData<ShowToast>()

    /** The member is a phantom member and must log in again. */
    val showLoginEvent = MutableLiveData<ShowLoading>()

    /** The member logged out: user data is cleared and the app leaves the member zone. */
    val logoutEvent = MutableLiveData<ClearPresentDialog>()

    /** The member deleted the account: same handling as [logoutEvent]. */
    val deleteAccountEvent = MutableLiveData<ClearPresentDialog>()

    val navigationEvent = MutableLiveData<NavigationEvent>()

    /** A present whose source is neither a coupon nor an e-coupon was tapped. */
    val pendingEvent = MutableLiveData<Unit>()

    /** An open-card present was given: the present dialog shows. */
    val openCardEvent = MutableLiveData<ShowPresentDialog>()

    /** Taking a present failed: the present error dialog shows. */
    val memberInfoEvent = MutableLiveData<ShowPresentErrorDialog>()

    /** The LINE channel id to log in with (empty: no login). */
    val lineLoginEvent = MutableLiveData<String>()
    val lineChannelId get() = lineLoginEvent

    /** The outcome of binding LINE (null: unknown outcome). */
    val lineBindingResult = MutableLiveData<BindingLineMemberResult?>()
    val bindLineMemberResult get() = lineBindingResult

    /** Whether the shop offers LINE binding; true asks to reload whether the member is bound to LINE. */
    val lineBindingStatus = MutableLiveData<Boolean>()
    val lineBindingEnabled get() = lineBindingStatus

    /** Whether the member is not bound to LINE; asks to load the LINE binding coupon. */
    val lineCouponEvent = MutableLiveData<Boolean>()
    val lineBindingState get() = lineCouponEvent

    /** The LINE binding coupon loaded for the first time: the LINE binding entry dialog shows. */
    val lineBindingCouponDialogEvent = MutableLiveData<HideDeletePhotoDialog>()

    /** The LINE binding coupon loaded again (the entry dialog was shown before). */
    val lineBindingCouponDialogDoneEvent = MutableLiveData<HideDeletePhotoDialog>()

    /** The outcome of deleting the member's photo. */
    val avatarEvent = MutableLiveData<ShowDeletePhotoResult>()

    /** The outcome of deleting the member's photo (the photo helper shows it as a toast). */
    val pickPhotoEvent = MutableLiveData<ShowDeletePhotoResult>()

    /** Analytics events of the member photo (the photo helper sends them). */
    val photoUri = MutableLiveData<TrackingEvent?>()

    /** The member's presents with purchase (see presentWithPurchaseFlow). */
    val _memberPresentWithPurchase = MutableLiveData<Any?>()

    /** The LINE access token of the last LINE login. */
    var lineAccessToken: String? = null

    /** Loads the member zone; errors are reported when [reportErrors] is set. */
    fun fetchBrivaNorData(reportErrors: Boolean) {
        viewModelScope.launch {
            FetchBrivaNorDataFlow(reportErrors, this@BrivaNorViewModelV3)(this)
        }
    }

    /** The failure of a member zone call to [source] numbered [code], as the shopper sees it. */
    fun createDisplayCodeException(source: DisplayCodeGenerator.Source, code: String) =
        DisplayCodeException(DisplayCodeGenerator.generate(source, code))

    /** Loads the member zone again, reporting errors. */
    fun retry() {
        fetchBrivaNorData(true)
    }

    /** The member's saved details, as the member zone's steps name them. */
    val preferences: MemberHelper
        get() = repo.memberHelper

    val toastLiveDataLazy = lazy { toastMessage }
    val presentDialogLiveData get() = openCardEvent

    /**
     * Loads the shop's settings, the member's VIP info and the other member zone parts side by side
     * and combines them into [store], the saved copy and the member's preferences
     * ([CombinedBrivaNorFlowCollector]); a part whose error handler throws fails the load.
     */
    fun loadBrivaNorSettings(): Flow<Unit> {
        TorlaNixApiClient.apiServices
        val shopId = AppConfig.AppSettings.getShopId()
        val appVersion = AppConfig.AppSettings.appVersion
        val vm = this
        return CombinedBrivaNorFlowCollector(arrayOf(
            getLocationTradesSummaryContinuation(shopId).catch { emit(MemberLocationTradesSummaryRoot()) },
            flow<Any?> { memberTierDescriptionFlow2(repo.service.getCrmMemberTier(shopId).unwrap().Data.MemberCardLevel) }.catch { MemberTierDescriptionFlow()(this, it) },
            flow { VipInfoFlow(shopId, false)(this) },
            flow<Any?> { vipDisplaySettingsFlow(shopId) }.catch { VipDisplaySettingsErrorFlow(vm)(this, it) },
            flow { brivaNorSettingListFlow(shopId) }.catch { BrivaNorSettingListErrorHandler(vm)(this, it) },
            flow { emit(repo.service.getCrmMemberTier(shopId).unwrap()) }.catch { CrmMemberTierErrorHandler(vm).handle(it) },
            getMemberInfoContinuation(shopId).catch { emit(store.memberPersonalInfoWrapper) },
            flow { EmployeeReferralInfoFlow.EmployeeReferralInfoEmitter().emit(this) },
            flow { VipMemberCustomLinkFlow(shopId)(this) },
            flow { nonVipOpenCardPresentStatusFlow(shopId, appVersion) }.catch { NonVipPresentErrorHandler(vm).handle() },
            flow { OpenCardPresentStatusFlow(shopId, appVersion) }.catch { OpenCardPresentErrorHandler(vm).handle() },
            flow(BirthdayPresentStatusCollector(shopId, appVersion)).catch { BirthdayPresentErrorHandler(vm).handle(it) },
            flow { OpenCardValidationFlow(shopId) }.catch { OpenCardV2ValidationErrorHandler(vm).handle() },
            flow { GetCrmShopMemberCardInfoSuspend(shopId)(this) }.catch { CrmCardInfoErrorFlow(vm) },
            flow { ShippingStatusFlow(shopId).collect(this) }.catch(ShippingStatusErrorFlow(vm)),
            flow { emit(repo.service.getFullCostGift(shopId).unwrap()) },
        ), vm)
    }

    /** Loads the member's points and stores them with the card and stamp parts ([BrivaNorStep2Continuation]); emits once when done. */
    fun loadVipInfoFlow(): Flow<Unit> = flow {
        store.state.mMemberName = store.state.vipMemberData.VipMemberInfo?.FullName
        // The card step rebuilds the personal info without the photo: the member's photo stays.
        val avatarUrl = store.memberPersonalInfoWrapper.avatarUrl
        val points = getLoyaltyPointsContinuation(AppConfig.AppSettings.getShopId()).catch { emit(TotalBalancePointReturnCode()) }.first()
        // With member cards on and a card selected, the shop's cards and the member's cards of their ids are fetched.
        val withCard = AppConfig.AppSettings.isMemberCardEnabled() && store.memberPersonalInfoWrapper.selection != null
        val cardMeta = (if (withCard) MemberCardMetaFetchFlow().fetch().catch { MembershipCardMetaFlowErrorHandler()(this, it) } else flow { membershipCardMetaFlow() }).first()
        val cardIds = cardMeta.data.orEmpty().map { it.id.toString() }
        BrivaNorStep2Continuation(store.memberPersonalInfoWrapper, this@BrivaNorViewModelV3)(
            flow { stampPointDataFlow(0) }.catch { StampPointInfoEmitter() }.first(),
            cardMeta,
            (if (withCard) MemberCardsDetailFetchFlow(cardIds).fetch().catch(memberCardsErrorEmitter) else flow(memberCardsDetailEmitter)).first(),
            flow { promotionListFlow() }.first(),
            points as TotalBalancePointReturnCode,
        )
        store.setMemberPersonalInfo(store.memberPersonalInfoWrapper.copy(avatarUrl = avatarUrl))
        emit(Unit)
    }

    /** Asks whether the shop offers LINE binding, which goes on to the bound state and the coupon. */
    fun refresh() {
        viewModelScope.launch {
            TriggerLineBindingCoroutine(true, this@BrivaNorViewModelV3)
        }
    }

    /** Reloads whether the member is bound to LINE (a failure counts as bound), then rebuilds the dashboard. */
    fun getMemberBoundLineState(reportErrors: Boolean) {
        viewModelScope.launch {
            MemberBoundLineStateCollector(reportErrors, this@BrivaNorViewModelV3)(this)
            publish()
        }
    }

    /** Loads the LINE binding coupon for app [version] in [lang], then rebuilds the dashboard. */
    fun getLineJoiningReward(reportErrors: Boolean, version: String, lang: String) {
        viewModelScope.launch {
            LineJoiningRewardLoader(reportErrors, this@BrivaNorViewModelV3, version, lang).load(this)
            publish()
        }
    }

    /** Binds the member to the LINE account of [accessToken] and posts the outcome. */
    fun bindLineMember(accessToken: String) {
        viewModelScope.launch {
            BindLineMemberCoroutine(true, this@BrivaNorViewModelV3, accessToken)
        }
    }

    /** Uploads [photo] (JPEG bytes) as the member's photo; see [StartUploadMemberPhotoSuspend]. */
    suspend fun startUploadMemberPhoto(photo: ByteArray) = coroutineScope {
        StartUploadMemberPhotoSuspend(true, this@BrivaNorViewModelV3, photo)(this)
    }

    /** The photo reached the upload URL: has the backend check it, then shows the new avatar. */
    suspend fun onUploadSucceeded() {
        coroutineScope { PhotoUploadResultHandler(true, this@BrivaNorViewModelV3) }
        publish()
    }

    /**
     * Stores whether the member agreed to the LINE binding privacy terms ([consent]); emits once
     * when stored.
     */
    fun putPrivacyConsentFlow(consent: Boolean): Flow<Unit> = flow {
        memberHelper.lineBindingPrivacyConsent = consent
        // With the member's consent, the LINE channel to log in with is fetched; it starts the login.
        if (consent) FetchLineChannelIdFlow(true, this@BrivaNorViewModelV3).run()
        emit(Unit)
    }

    /** The member's session ended on the backend (see endSessionSuspend). */
    val sessionEndedEvent = MutableLiveData<Unit>()

    /** After endSessionSuspend: removes the stored member token and tells the screen that the member logged out. */
    fun endSessionNextProgress() {
        LoginManager.logout(ConfigContext.context)
        logoutEvent.value = ClearPresentDialog()
    }

    private fun publish() {
        brivaNorData.value = store.state
        refreshEvent.value = ShowDismissDialog()
    }

    /** The application context, where the member items are saved (VipMemberItemCollector). */
    val context: Context
        get() = ConfigContext.context

    /** Fetches the member items of member card [brivaNorId] and saves them; see [fetchMemberItemCoroutine]. */
    fun fetchMemberItem(showError: Boolean, brivaNorId: Long, appVer: String) {
        viewModelScope.launch { fetchMemberItemCoroutine(showError, this@BrivaNorViewModelV3, brivaNorId, appVer) }
    }

    /** The member's VIP data that the dashboard shows. */
    val vipItem: VipMemberDataRoot?
        get() = store.state.mVipMemberDataRoot

    /** Sets the member's VIP data to [item] and shows the dashboard again. */
    fun updateVipItem(item: VipMemberDataRoot?) {
        store.state.mVipMemberDataRoot = item
        publish()
    }
}
