/*
 * Backs a VIP member settings screen. Each piece of UI state is an internal mutable LiveData that
 * the action classes in this package write, and the screen sees it as a read-only LiveData.
 * Display data is built from the repo once, on first read. The open-card present check maps the
 * server's return code either to a dialog event or to one of two caller-supplied callbacks. Saving
 * runs through separate action objects that end by clearing the saving flag.
 */
package brivanor.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.WebApiClient
import app.feature.MemberFeature
import app.observers.LiveDataSource
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.brivanor.MemberType
import coupon.feature.CouponType2
import brivanor.BrivaNorEvent
import brivanor.BrivaNorSettingDisplayData
import com.torlanix.data.model.brivanor.VipMemberPostData
import kotlinx.coroutines.coroutineScope

class BrivaNorSettingViewModel(
    internal val repo: BrivaNorSettingRepo,
) : ViewModel() {

    /** The same repo, under the name the form's listeners use. */
    val repository: BrivaNorSettingRepo get() = repo

    /**
     * Set by FetchHasLocationMemberHintAction when the shop info call returns API0001, and holds
     * no value until then.
     */
    internal val mutableLocationButtonName = MutableLiveData<String>()
    val locationButtonName: LiveData<String> = mutableLocationButtonName

    /**
     * Starts false and is switched by FetchOpenCardV2ValidationStatusAction, which posts true for
     * return codes API0006 and API0007.
     */
    internal val mutableOpenCardEnabled = MutableLiveData(false)
    val openCardEnabled: LiveData<Boolean> = mutableOpenCardEnabled

    /**
     * Reset to false in the finally block of SaveMemberDataAction, so it clears whether the save
     * succeeds, fails or throws.
     */
    internal val mutableSaving = LiveDataSource<Boolean>()
    val saving: LiveData<Boolean> = mutableSaving

    /** Written by the save button before a save starts; [saving] shows it. */
    val isLoading: MutableLiveData<Boolean> get() = mutableSaving

    internal val mutableUiEvent = LiveDataSource<BrivaNorEvent>()
    val uiEvent: LiveData<BrivaNorEvent> = mutableUiEvent

    /**
     * Decides which save endpoint SaveMemberDataAction calls. Both conditions must hold, so
     * offline mode alone turns it off.
     */
    fun isLocationMemberSupported(): Boolean {
        val config = repo.appConfig
        return !config.isOfflineMode() && config.hasFeature(MemberFeature.LocationMember)
    }

    /**
     * Renames the getter on the JVM so it does not clash with getScreenState() declared below.
     */
    @get:JvmName("screenStateValue")
    val screenState: BrivaNorSettingDisplayData by lazy {
        // Built once by lazy on first read, so later repo changes are not reflected. Missing
        // settings or a missing Data give false for both flags.
        val vipSettings = repo.vipMemberStore.getDisplaySettings()
        BrivaNorSettingDisplayData(
            isInfoSecurityEnable = vipSettings?.Data?.IsInfoSecurityEnable ?: false,
            registerType = repo.getRegisterType(),
            memberStatus = MemberType.from(repo.memberHelper.typeDef),
            isShowLocationMemberHint = vipSettings?.Data?.isShowLocationBindingButton ?: false,
            settingData = repo.settingData,
        )
    }

    suspend fun checkOpenCardV2Status(onNoOpenCard: suspend () -> Unit, onOpenCardV2: suspend () -> Unit) {
        val validation = WebApiClient.getMemberPresentValidation(
            shopId = repo.appConfig.shopId,
            triggerEventType = RequestPresentType.OpenCard.value,
        )

        // For example, API0001 emits the dialog event and runs neither callback. API0004 emits the
        // error dialog with an empty message if none came back. Any code other than these three
        // runs onOpenCardV2.
        when (validation.returnCode) {
            ReturnCode.API0006 -> {
                onNoOpenCard.invoke()
            }
            ReturnCode.API0001 -> {
                // If data is null, the name is empty and all three flags are false before
                // CouponType2.from.
                val displayName = validation.data?.displayName ?: ""
                val hasCyteRo = validation.data?.hasCyteRo ?: false
                val hasPoint = validation.data?.hasPoint ?: false
                val hasOuterPresent = validation.data?.hasOuterPresent ?: false

                mutableUiEvent.value = BrivaNorEvent.ShowGetOpenCardV2DialogEvent(
                    presentName = displayName,
                    presentType = CouponType2.from(hasCyteRo, hasPoint, hasOuterPresent)
                )
            }
            ReturnCode.API0004 -> {
                val errorMessage = validation.message ?: ""
                mutableUiEvent.value = BrivaNorEvent.ShowGetOpenCardV2ErrorDialogEvent(errorMessage)
            }
            else -> {
                onOpenCardV2.invoke()
            }
        }
    }

    /**
     * With [isSkipPresent] set only the retry event is emitted. Otherwise loading is emitted and
     * then dismiss, in that order.
     */
    fun emitInitialState(isSkipPresent: Boolean) {
        if (isSkipPresent) {
            mutableUiEvent.value = BrivaNorEvent.ShowRetryEvent
        } else {
            // setValue delivers each value to active observers at once, so both events reach them.
            // An inactive observer would only get the last one.
            mutableUiEvent.value = BrivaNorEvent.ShowLoadingEvent
            mutableUiEvent.value = BrivaNorEvent.ShowDismissDialogEvent
        }
    }

    fun getScreenState(): BrivaNorSettingDisplayData = screenState

    /**
     * Registers a must-fill VIP member: saves [postData] against the card [vipShopMemberCardId],
     * then runs the open-card check.
     */
    suspend fun registerMember(
        postData: VipMemberPostData,
        vipShopMemberCardId: Int,
        isOptIn: Boolean,
        isThirdPartyBind: Boolean,
        isEnabled: Boolean,
    ) {
        UpdateVipRegistrationAction(true, this, postData, vipShopMemberCardId, isOptIn, isThirdPartyBind, isEnabled).run()
    }

    /** Saves the edited member data [postData]. */
    suspend fun updateMember(postData: VipMemberPostData) {
        val action = SaveMemberDataAction(true, this, postData)
        // The action's invoke is an extension on CoroutineScope declared inside the action. The
        // with call brings it into reach, and coroutineScope supplies the receiver.
        coroutineScope { with(action) { invoke() } }
    }
}
