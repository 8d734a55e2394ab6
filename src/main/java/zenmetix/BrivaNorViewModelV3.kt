package zenmetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.event.ClearPresentDialog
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import login.LoginManager
import member.MemberHelper
import memberdata.MemberZoneState
import reactive.ErrorReporter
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

    /** The loaded member zone data; set when it is ready to show. */
    val brivaNorData = MutableLiveData<MemberZoneState>()

    /** The data in [brivaNorData] is ready: the dashboard opens the LINE link or is built. */
    val dataReadyEvent = MutableLiveData<HideLoading>()

    /** The data changed after it was shown: the dashboard is rebuilt. */
    val refreshEvent = MutableLiveData<ShowDismissDialog>()

    val progressEvent = MutableLiveData<ShowProgressBar>()

    val apiErrorEvent = MutableLiveData<ShowApiError>()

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

    /** The outcome of binding LINE (null: unknown outcome). */
    val lineBindingResult = MutableLiveData<BindingLineMemberResult?>()

    /** True asks to reload whether the member is bound to LINE. */
    val lineBindingStatus = MutableLiveData<Boolean>()

    /** Asks to load the LINE binding coupon. */
    val lineCouponEvent = MutableLiveData<Boolean>()

    /** The outcome of deleting the member's photo. */
    val avatarEvent = MutableLiveData<ShowDeletePhotoResult>()

    /** The outcome of deleting the member's photo (the photo helper shows it as a toast). */
    val pickPhotoEvent = MutableLiveData<ShowDeletePhotoResult>()

    /** Analytics events of the member photo (the photo helper sends them). */
    val photoUri = MutableLiveData<TrackingEvent?>()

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

    /** Loads the shop's member zone settings; emits once when done. */
    fun loadBrivaNorSettings(): Flow<Unit> = flow {
        repo.loadSettings()
        emit(Unit)
    }

    /** Loads the member's VIP data and the other dashboard parts; emits once when done. */
    fun loadVipInfoFlow(): Flow<Unit> = flow {
        repo.loadVipInfo()
        emit(Unit)
    }

    /** Reloads whether the member is bound to LINE, then rebuilds the dashboard. */
    fun refresh() {
        getMemberBoundLineState(false)
    }

    /** Reloads whether the member is bound to LINE; a failure counts as bound. */
    fun getMemberBoundLineState(reportErrors: Boolean) {
        viewModelScope.launch {
            try {
                repo.loadLineBound()
            } catch (e: Exception) {
                if (reportErrors) {
                    ErrorReporter.report(e)
                }
                store.state.mIsLineBound = true
            }
            publish()
        }
    }

    /** Loads the LINE binding coupon for app [version] in [lang]; a failure leaves no coupon. */
    fun getLineJoiningReward(reportErrors: Boolean, version: String, lang: String) {
        viewModelScope.launch {
            try {
                repo.loadLineJoiningReward(version, lang)
            } catch (e: Exception) {
                if (reportErrors) {
                    ErrorReporter.report(e)
                }
                store.state.mLineJoiningRewardInfo = null
            }
            publish()
        }
    }

    /** Binds the member to the LINE account of [accessToken] and posts the outcome. */
    fun bindLineMember(accessToken: String) {
        viewModelScope.launch {
            val result = try {
                repo.bindLineMember(accessToken)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
            lineBindingResult.value = result
        }
    }

    /**
     * Uploads [photo] (JPEG bytes) as the member's photo with the progress bar shown; on success
     * the member zone is reloaded to show it, else the API error alert shows.
     */
    suspend fun startUploadMemberPhoto(photo: ByteArray) {
        progressEvent.value = ShowProgressBar(true)
        try {
            if (repo.uploadMemberPhoto(photo) != null) {
                photoUri.value = TrackingEvent(TRACK_CATEGORY_MEMBER, TRACK_ACTION_PHOTO, TRACK_LABEL_UPLOADED)
                fetchBrivaNorData(false)
            } else {
                apiErrorEvent.value = ShowApiError(false)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            apiErrorEvent.value = ShowApiError(false)
        } finally {
            progressEvent.value = ShowProgressBar(false)
        }
    }

    /**
     * Stores whether the member agreed to the LINE binding privacy terms ([consent]); emits once
     * when stored.
     */
    fun putPrivacyConsentFlow(consent: Boolean): Flow<Unit> = flow {
        memberHelper.lineBindingPrivacyConsent = consent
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

    private companion object {
        const val TRACK_CATEGORY_MEMBER = "member_zone"
        const val TRACK_ACTION_PHOTO = "member_photo"
        const val TRACK_LABEL_UPLOADED = "uploaded"
    }
}
