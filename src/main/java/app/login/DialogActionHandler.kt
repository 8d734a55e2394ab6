/*
 * Acts on one dequeued popup entry, a priority paired with an optional payload, by showing the
 * matching dialog or opening a page. Payload-driven priorities run the payload's own callback, and
 * when the payload is missing or of the wrong type the handler advances the popup queue at once so
 * later entries can still appear. The first-download coupon dialog passes a callback that advances
 * the queue. The settings-page and login-success branches navigate away and do not dispatch the
 * next entry.
 */
package app.login

import android.app.Activity
import app.member.ui.MemberPresentDialog
import app.login.LoginFlowState
import app.login.PresentActionQueue.PresentAction
import app.login.PresentActionQueue.PresentPriority
import loginmodule.R
import navigation.MemberZoneNavigator
import navigation.MemberZoneSettingState
import registry.RouteRegistry
import router.Router
import memberinfo.MemberInfoStore

/**
 * Shows the dialog or page that belongs to a queued popup.
 */
internal class DialogActionHandler(
    private val presenter: LoginRegisterHandler,
    private val flowState: LoginFlowState
) : Function1<Pair<PresentPriority, PresentAction?>, Unit> {

    override fun invoke(action: Pair<PresentPriority, PresentAction?>) {
        val payload = action.second
        when (action.first) {
            PresentPriority.EmployeeReferralCode -> {
                if (payload is PresentAction.EmployeeReferralAction) {
                    payload.action(payload.wrapper)
                } else {
                    // A missing or mismatched payload still advances the queue; otherwise the
                    // popups queued after this one would never be shown.
                    presenter.popupQueue.dispatchNext()
                }
            }
            PresentPriority.FirstDownloadCouponV2Dialog,
            PresentPriority.RegisterPresentDialog,
            PresentPriority.OpenCardV2PresentDialog -> {
                if (payload is PresentAction.MemberPresentAction) {
                    payload.action(payload.memberPresent)
                } else {
                    presenter.popupQueue.dispatchNext()
                }
            }
            PresentPriority.FirstDownloadCouponDialog -> {
                MemberPresentDialog().showDialog(
                    presenter.context,
                    presenter.context.getString(R.string.login_firstdownload_coupon_success),
                    presenter.context.getString(R.string.login_firstdownload_coupon_see),
                    true
                ) { presenter.popupQueue.dispatchNext() }
            }
            PresentPriority.GoToMemberSettingsPage -> {
                val registrationSetting =
                    MemberRegistrationCache.cachedRegistrationSetting
                // Without a cached registration setting this branch does nothing, and the queue is
                // not advanced.
                if (registrationSetting != null) {
                    val settingState =
                        MemberZoneSettingState(
                            false,
                            registrationSetting
                        )
                    // Opens the member settings page, then finishes the hosting screen only when
                    // the context is an Activity; other contexts stay open.
                    MemberZoneNavigator.open(
                        RouteRegistry.instance,
                        null,
                        settingState,
                        1
                    ).show(presenter.context, null)
                    (presenter.context as? Activity)?.finish()
                }
            }
            PresentPriority.LoginSuccess -> {
                // Tells the store list view whether this was a registration before routing to the
                // login-success destination.
                val registerFlow = flowState.isRegisterFlow
                MemberInfoStore.get()
                    .storeListView
                    ?.setRegisterFlow(registerFlow)
                Router.navigate(
                    presenter.context,
                    R.string.user_login_success,
                    presenter.context,
                    1
                )
            }
            else -> Unit
        }
    }
}
