/*
 * Runs the work that follows a finished login or registration: it records the flow in preferences
 * and analytics, starts the member-related requests, and feeds their results into a queue of
 * popups shown one at a time. handleLoginStatus is the entry point. It sets popupQueue.onAction
 * for the current flow, then zips eight request streams into one result that PresentCombiner hands
 * to LoginResultHandler. Present validations come back through enqueuePresentValidation. Queued
 * actions move on through dispatchNext, or through the dialog listeners built with this handler.
 * Every subscription goes into the CompositeDisposable owned by compositeDisposableHelper.
 */
package app.login

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.utils.ReferralType
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.px.PxLoginHandler
import com.torlanix.thirdpartysdk.EmarsysSdk
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.analytics.AnalyticsBundles
import analytics.AnalyticsTracker
import app.analytics.RegistrationMethod
import app.config.AppConfig
import app.core.AppContextHolder
import app.core.FlowableUtils
import app.core.IdManager
import app.core.R as CoreR
import app.facebook.FacebookComponent
import memberinfo.MemberInfoStore
import app.member.session.R
import app.member.ui.MemberPresentDialog
import app.feature.MemberFeature
import app.login.extra.LoginExtra
import app.brivanor.BrivaNorStore
import settings.RefreshCallback
import loginservice.PresentType
import app.referee.RefereeIdProvider
import referee.RefereeInsertWrapper
import toast.ToastUtils
import app.rx.CompositeDisposableHelper
import app.rx.RxAdapter
import app.shipping.ShippingMethod
import dialog.DialogHelper
import app.vip.VipErrorHandler

/**
 * The context is used both for UI (toasts, dialogs, lifecycleScope) and for resources. memberId is
 * the key for every member request in handleLoginStatus.
 */
class LoginRegisterHandler(
        val context: Context,
        val memberId: Int,
        val compositeDisposableHelper: CompositeDisposableHelper
) {

    /**
     * This queue holds the popups raised by login results so they are shown in priority order
     * rather than all at once. handleLoginStatus replaces its onAction each time it runs.
     */
    val popupQueue = PresentActionQueue()

    /**
     * Shows the outcome of binding a referral or employee referral code.
     */
    fun showEmployeeReferralCodeBindingResult(refereeInsertWrapper: RefereeInsertWrapper) {
        // Only the success branch advances popupQueue directly. The failure dialog gets a listener
        // built with this handler instead.
        if (refereeInsertWrapper.isSuccess) {
            // The enum is compared by identity. A New registration gets the new-member message,
            // and every other register type gets the generic binding-succeeded title.
            if (refereeInsertWrapper.registerType === RefereeRegisterType.New) {
                ToastUtils.showToast(context, R.string.login_employee_referral_code_binding_success_new_member, context, 1)
            } else {
                ToastUtils.showToast(context, CoreR.string.referee_binding_succeed_title, context, 1)
            }
            popupQueue.dispatchNext()
        } else {
            DialogHelper.showMessage(context,
                    context.getString(R.string.login_employee_referral_code_member_already_bounded,
                            refereeInsertWrapper.memberName, refereeInsertWrapper.memberCode),
                    com.facebook.login.LoginPromptClickListener(this))
        }
    }

    /**
     * Only results with return code API0001 or API0004 are queued; any other code is dropped
     * without a popup. The action keeps a reference to doMemberPresentPopup, so the popup is built
     * only when the queue reaches this entry.
     */
    fun enqueuePresentValidation(priority: PresentActionQueue.PresentPriority, memberPresentValidation: MemberPresentValidation) {
        if (memberPresentValidation.returnCode === ReturnCode.API0001 ||
                memberPresentValidation.returnCode === ReturnCode.API0004) {
            val memberPresentAction = PresentActionQueue.PresentAction.MemberPresentAction(memberPresentValidation, ::doMemberPresentPopup)
            popupQueue.enqueue(Pair(priority, memberPresentAction))
        }
    }

    // Shows the present popup for the validation result, or moves on to the next queued action.
    private fun doMemberPresentPopup(memberPresentValidation: MemberPresentValidation) {
        // A return code other than the two queued ones falls through to dispatchNext, so the queue
        // does not stall on it.
        when (memberPresentValidation.returnCode) {
            ReturnCode.API0001 -> {
                // data may be null. In that case the popup gets an empty display name, and every
                // present flag passed to PresentType.from is false.
                val data = memberPresentValidation.data
                MemberPresentDialog().showPresentPopup(
                        context,
                        data?.displayName ?: "",
                        PresentType.from(
                                data?.hasCyteRo ?: false,
                                data?.hasPoint ?: false,
                                data?.hasOuterPresent ?: false),
                        true,
                        PresenterDismissAction(this))
            }

            // API0004 shows a plain message dialog. A null message becomes an empty string.
            ReturnCode.API0004 -> MemberPresentDialog().showDialog(
                    context, memberPresentValidation.message ?: "", null, false, PresenterDismissLambda(this))

            else -> popupQueue.dispatchNext()
        }
    }

    /**
     * The order here matters. Preferences and the extra state are reset first, then tracking runs,
     * then popupQueue.onAction is set before any request is subscribed, so queued results use this
     * flow state.
     */
    fun handleLoginStatus(loginFlowState: LoginFlowState, brivaNorDataSaver: LoginExtra?, eventId: String) {

        // Check if is open flow login.
        if (loginFlowState.isOpenFlow) {
            // apply() commits the open-flow flag to disk asynchronously. It is written to the
            // app-context preferences, not through brivaNorDataSaver.
            AppContextHolder.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata",
                    Context.MODE_PRIVATE).edit().apply {
                putBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", true)
                apply()
            }
        }

        // storeListView is optional, so binding is skipped when it is null.
        MemberInfoStore.getInstance().storeListView?.bind(context)
        // The extra's flow fields are cleared: step 0, start and end indexes -1, timestamp 0.
        if (brivaNorDataSaver != null) {
            brivaNorDataSaver.openFlowCheckMemberInfo = false
            brivaNorDataSaver.flowStep = 0
            brivaNorDataSaver.flowStartIndex = -1
            brivaNorDataSaver.flowEndIndex = -1
            brivaNorDataSaver.flowTimestamp = 0L
        }

        // Register tracking
        when (loginFlowState) {
            // Register tracking runs only for register states. For example, TorlaNixLogin matches
            // no branch here and sends nothing.
            LoginFlowState.TorlaNixRegister, LoginFlowState.TorlaNixRegisterOpenFlow -> {
                AnalyticsTracker.getInstance().trackRegister(context, eventId)
            }
            // Facebook and the other social register flow differ only in the registration-method
            // value. Both send the event through FacebookComponent and log the
            // completed-registration App Event with the same bundle.
            LoginFlowState.FacebookRegister, LoginFlowState.FacebookRegisterOpenFlow -> {
                val params = AnalyticsBundles.createBundle(eventId, "eventId")
                params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, RegistrationMethod.FACEBOOK)
                FacebookComponent.getInstance().trackEvent(params, eventId)
                val logger = AppEventsLogger.newLogger(context)
                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
            }
            LoginFlowState.LineRegister, LoginFlowState.LineRegisterOpenFlow -> {
                val params = AnalyticsBundles.createBundle(eventId, "eventId")
                params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, RegistrationMethod.LINE)
                FacebookComponent.getInstance().trackEvent(params, eventId)
                val logger = AppEventsLogger.newLogger(context)
                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
            }
            else -> {
            }
        }

        // GA tracking
        when (loginFlowState) {
            // The six register states are reported under the register category.
            LoginFlowState.TorlaNixRegister,
            LoginFlowState.TorlaNixRegisterOpenFlow,
            LoginFlowState.FacebookRegister,
            LoginFlowState.FacebookRegisterOpenFlow,
            LoginFlowState.LineRegister,
            LoginFlowState.LineRegisterOpenFlow -> {
                // When gaResId is null, no analytics event is sent.
                loginFlowState.gaResId?.let { resId ->
                    AnalyticsTracker.getInstance().sendGaEvent(
                            context.getString(R.string.ga_data_category_register),
                            context.getString(resId),
                            context.getString(R.string.ga_data_label_completed)
                    )
                }
            }
            // ThirdPartyRegister is listed with the login states, so it is reported under the
            // login category, not the register category.
            LoginFlowState.TorlaNixLogin,
            LoginFlowState.FacebookLogin,
            LoginFlowState.LineLogin,
            LoginFlowState.ThirdPartyLogin,
            LoginFlowState.ThirdPartyRegister -> {
                loginFlowState.gaResId?.let { resId ->
                    AnalyticsTracker.getInstance().sendGaEvent(
                            context.getString(R.string.ga_data_category_login),
                            context.getString(resId),
                            context.getString(R.string.ga_data_label_completed)
                    )
                }
            }
            else -> {
            }
        }

        // DialogActionHandler receives the flow state, so the popups queued later by the zip
        // result can react to how the member arrived.
        popupQueue.onAction = DialogActionHandler(this, loginFlowState)

        if (AppConfig.AppSettings.isBrivaNorEnabled()) {
            val brivaNorStore = BrivaNorStore.getInstance(context)

            // When the member count is 0, the available-location request is skipped and
            // PxLoginHandler handles the login with a null second argument.
            if (brivaNorStore.getMemberCount() == 0) {
                PxLoginHandler(context).handle(compositeDisposableHelper, null)
            } else {
                // A store id is sent only when the saved shipping method maps to
                // RetailStoreDelivery. Every other method sends null.
                val storeId: String? = if (ShippingMethod
                                .from(brivaNorStore.shippingMethodName) === ShippingMethod.RetailStoreDelivery) {
                    brivaNorStore.getRetailStoreId()
                } else {
                    null
                }

                val disposable = FlowableUtils.applyCompose(
                        TorlaNixApiClientV2.webApiService.arrangeAvailableLocation(
                                AppConfig.AppSettings.getMerchantId(),
                                storeId,
                                brivaNorStore.getMemberCount(),
                                false),
                        "webApiService\n          \u2026ils.schedulersHandling())")
                        .subscribeWith(AvailableStoreObserver())
                // Adding the disposable to the shared composite lets its owner cancel the request
                // together with the others.
                compositeDisposableHelper.compositeDisposable.add(disposable)
            }
        }

        if (EmarsysSdk.isEnabled()) {
            if (ps.TextChecks.hasText(EmarsysSdk.EMARSYS_CONTACT_FIELD_VALUE_TYPE)) {
                // The safe cast means a context that is not an AppCompatActivity quietly skips
                // sendVipMemberHashInfo. The coroutine is tied to that activity's lifecycle.
                val activity = context as? AppCompatActivity
                activity?.lifecycleScope?.launch {
                    sendVipMemberHashInfo(true)
                }
            }
        }

        // update/get member info
        val refreshCallback = RefreshCallback(context)

        // VIP Info
        val vipInfo = FlowableUtils.applyCompose(TorlaNixApiClientV2.webApiService
                .getVipInfo(memberId, AppConfig.AppSettings.isMemberFeatureEnabled(MemberFeature.LocationMember)),
                "webApiService.getVipInfo\u2026ils.schedulersHandling())")

        // Merged Member Favorites
        val flowableMergedMemberFavorites = FlowableUtils.applyCompose(TorlaNixApiClientV2.webApiService.mergeMemberFavorites(),
                "webApiService.mergeMembe\u2026ils.schedulersHandling())")

        // Favorite list
        val flowableVipHash = (if (AppConfig.AppSettings.isBffEnabled()) {
            // The persisted-query client is used when BFF is enabled, and the plain client
            // otherwise. Both run the same FavoriteListQuery for this member.
            val bffPersistedQueryClient = TorlaNixApiClientV2.bffPersistedQueryClient
            // The work runs on io with results on the main thread. BUFFER converts the stream to a
            // Flowable, so zip can combine it with the other streams.
            RxAdapter.from(bffPersistedQueryClient.query(FavoriteListQuery(memberId)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER)
        } else {
            val bffClient = TorlaNixApiClientV2.bffClient
            RxAdapter.from(bffClient.query(FavoriteListQuery(memberId)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER)
        }).onErrorReturn(VipErrorHandler(this))

        // Community Check Collect
        val flowableCommunityCheckCollect = TorlaNixApiClientV2.getCommunityCheckCollect(memberId)

        // Dispatch Present
        val guid = IdManager().guid
        // guid comes from a new IdManager and identifies the device for the first-download
        // present.
        val flowableDispathPresent = FlowableUtils.applyCompose(TorlaNixApiClientV2.webApiService
                .getDispatchFirstDownloadPresent(memberId, guid),
                "webApiService.getDispatc\u2026ils.schedulersHandling())")

        // RegisterPresent Validation
        val flowableRegisterPresent = if (loginFlowState.isRegisterFlow) {
            // Both present checks run only in register flows. An error becomes an empty
            // MemberPresentValidation, so a failed check does not end the zip.
            TorlaNixApiClientV2.validateMemberRegisterOrOpenCardPresent(
                    memberId,
                    RequestPresentType.Register.value)
                    .onErrorReturn { MemberPresentValidation() }
        } else {
            // Login flows still need one item in this zip slot, so they emit an empty validation
            // at once.
            Flowable.just(MemberPresentValidation())
        }

        // OpenCard Present Validation
        val flowableOpenCardPresentValidation = if (loginFlowState.isRegisterFlow) {
            TorlaNixApiClientV2.validateMemberRegisterOrOpenCardPresent(
                    memberId,
                    RequestPresentType.OpenCard.value)
                    .onErrorReturn { MemberPresentValidation() }
        } else {
            Flowable.just(MemberPresentValidation())
        }

        // Insert Referral Code or Employee Referral Code
        val flowableRefereeInsert = if (refreshCallback.isRefereeEnabled) {
            // This call builds a second IdManager for its guid. The referral fields come from
            // refreshCallback, and the type is fixed to EMPLOYEE_REFERRAL_CODE.
            TorlaNixApiClientV2.insertReferee(
                    IdManager().guid,
                    AppConfig.AppSettings.getMerchantId(),
                    refreshCallback.refreshCount,
                    refreshCallback.getReferralCode(),
                    RefereeIdProvider(context).getId(),
                    refreshCallback.getRefereeCode(),
                    ReferralType.EMPLOYEE_REFERRAL_CODE.value)
                    .onErrorReturn { RefereeInsert() }
        } else {
            // When referee handling is off, an empty RefereeInsert fills the slot, so the zip
            // still emits.
            Flowable.just(RefereeInsert())
        }

        // LoginResultHandler receives this handler, so results it produces can reach popupQueue
        // and the enqueue and show methods above.
        val loginResultHandler = LoginResultHandler(this, loginFlowState, refreshCallback)

        // zip emits only after all eight streams have each produced an item, and it pairs them in
        // order. An error that reaches zip from any stream ends it and goes to
        // LoginFailureConsumer.
        val disposable = Flowable.zip(
                vipInfo,
                flowableMergedMemberFavorites,
                flowableVipHash,
                flowableCommunityCheckCollect,
                flowableDispathPresent,
                flowableRegisterPresent,
                flowableOpenCardPresentValidation,
                flowableRefereeInsert,
                PresentCombiner(loginResultHandler))
                .subscribe(
                        ZipResultConsumer(),
                        LoginFailureConsumer(refreshCallback, this, loginFlowState))
        // This subscription joins the same composite as the location request, so disposing the
        // composite cancels the whole batch.
        compositeDisposableHelper.compositeDisposable.add(disposable)
    }
}
