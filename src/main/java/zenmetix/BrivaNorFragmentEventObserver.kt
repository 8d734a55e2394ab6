package zenmetix

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import c3.ModuleRegistry
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.base.router.args.coupon.CouponRouteArgs
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.brivanor.MemberType
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.linecorp.linesdk.Scope
import app.config.AppConfig
import app.feature.MemberFeature
import linecoupon.LineCouponTextHelper
import app.cytero.CyteRoUtils
import config.NyConfigV2
import navigation.FragmentNavigator
import app.locale.LocaleConfig
import lh.AppContextHolder
import price.CurrencyHelper
import price.PriceFormatHelper
import price.PriceFormatter
import app.core.R
import w3.RouterBuilder
import analytics.AnalyticsTracker
import network.NetworkUtils
import app.ui.helpers.ToastHelper
import app.ui.event.ClearPresentDialog
import app.ui.event.HideDeletePhotoDialog
import app.ui.event.HideLoading
import app.ui.event.HideProgressBar
import app.ui.event.NavigationEvent
import app.ui.event.ShowApiError
import app.ui.event.ShowDismissDialog
import app.ui.event.ShowLoading
import app.ui.event.ShowPresentDialog
import app.ui.event.ShowPresentErrorDialog
import app.ui.event.ShowProgressBar
import app.ui.event.ShowToast
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * BrivaNorFragmentV3 共用的 LiveData Observer，依 [type] 分派各事件的處理。
 */
class BrivaNorFragmentEventObserver(
    val fragment: BrivaNorFragmentV3,
    val type: Int,
) : Observer<Any?> {

    /**
     * Picks one branch by the constructor's type and ignores the other branches, so each observer
     * instance handles a single kind of event. The branch casts event to the class it expects, and
     * a mismatched or null value throws ClassCastException or NullPointerException. The exception
     * is branch 8, which casts to a nullable type and accepts null. Any type value from 0 to 14
     * has its own branch; every other value falls to the final else branch.
     */
    override fun onChanged(event: Any?) {
        when (type) {
            
            14 -> {
                // The cast only checks the type. Every emission, true or false, asks the view
                // model for the Line joining reward using the current app version and the locale's
                // language code.
                val safeEvent = event as Boolean
                val context = fragment.requireContext()
                // Builds a new LocaleConfig from the fragment context on each event, so the
                // language reflects the current locale at the time of the emission.
                val lang = LocaleConfig(context).locale.language
                val version = NyConfigV2.appVersion
                fragment.viewModel.getLineJoiningReward(true, version, lang)
            }
            
            13 -> {
                val safeEvent = event as Boolean
                // Only a true emission reloads the member's Line-bound state; false is ignored.
                if (safeEvent) {
                    fragment.viewModel.getMemberBoundLineState(true)
                }
            }
            12 -> {
                val safeEvent = event as ClearPresentDialog
                // Logs the logout analytics event before any user data is cleared.
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_logout)
                )

                val tracker = AnalyticsTracker.getInstance()
                // The safe calls skip whichever tracker is null, so a missing primary or secondary
                // tracker does not stop the other from being cleared.
                tracker.primaryTracker?.clearUserData()
                tracker.secondaryTracker?.clearUserData()
                ModuleRegistry.getAppService().getDialogHost().clear()

                // Reads the login flag after clearing. It goes to the main page while still logged
                // in, otherwise to the login screen.
                if (AppConfig.isLoggedIn) {
                    AppContextHolder.mainPageRoute().navigate(fragment.activity, null)
                } else {
                    FragmentNavigator.goToLogin(fragment.activity)
                }
            }
            11 -> {
                val safeEvent = event as ShowApiError
                val shouldBackToHome = safeEvent.shouldBackToHome
                val activity = fragment.requireActivity()
                val dialog = AlertDialogFragment()
                // Builds a non-cancelable system-busy alert with a null title and no negative
                // button. Only OK can close it.
                dialog.arguments = Bundle().apply {
                    putString("title", null)
                    putString("message", activity.getString(R.string.alert_system_busy))
                    putBoolean("cancelable", false)
                    putString("positiveButtonText", activity.getString(R.string.ok))
                    putString("negativeButtonText", null)
                }
                // ApiErrorClickListener receives the event's shouldBackToHome flag, so that flag
                // decides what happens after OK is tapped.
                dialog.onPositiveClick = ApiErrorClickListener(shouldBackToHome, fragment)
                dialog.onNegativeClick = null
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            10 -> {
                val safeEvent = event as ShowLoading
                // Logs the same logout analytics event as branch 12, but this branch clears
                // neither tracker.
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_logout)
                )

                ModuleRegistry.getAppService().getDialogHost().clear()

                // Both navigations always run, in this order: the main page route first, then the
                // login screen.
                AppContextHolder.mainPageRoute().navigate(fragment.activity, null)
                FragmentNavigator.goToLogin(fragment.activity)
            }
            9 -> {
                val safeEvent = event as ShowDismissDialog
                // Only rebuilds the dashboard; nothing is read from the event.
                fragment.buildDashboardItems()
            }
            8 -> {
                val safeEvent = event as HideLoading?
                // 有網路且非由保存狀態還原時，才依會員設定判斷是否需開啟 Line 綁定
                val shouldOpenLineLink = if (NetworkUtils.isNetworkAvailable(fragment.context) && fragment.savedState == null) {
                    val viewModel = fragment.viewModel
                    // A missing settings object or Data block counts as showing VIP info, so the
                    // decision falls through to the member checks.
                    val showVipMemberInfo = viewModel.store.state.mVipMemberDisplaySettings?.Data?.IsShowVipMemberInfo ?: true

                    // The when's branches are checked in order. Example: with MemberModule off,
                    // LocationMember off and the Line API off, all three parts of the third branch
                    // hold, so no link opens. The same flags with the Line API on fall to else and
                    // give true. With MemberModule on and an empty typeDef, the second branch
                    // gives true.
                    val notSetVipGuild = when {
                        !showVipMemberInfo -> false
                        AppConfig.isFeatureEnabled(MemberFeature.MemberModule) &&
                                viewModel.memberHelper.typeDef.isEmpty() -> true
                        (!AppConfig.isFeatureEnabled(MemberFeature.MemberModule) ||
                                !viewModel.memberHelper.typeDef.equals(MemberType.Normal.getName(), true)) &&
                                (!AppConfig.isFeatureEnabled(MemberFeature.LocationMember) ||
                                        viewModel.memberHelper.typeDef.equals(MemberType.LocationVip.getName(), true)) &&
                                !viewModel.repo.lineSettings.isLineApiOn() -> false
                        else -> true
                    }
                    notSetVipGuild
                } else {
                    false
                }

                // Either the Line link opens or the data is refreshed; never both on the same
                // event.
                if (shouldOpenLineLink) {
                    fragment.openLineLink()
                } else {
                    fragment.viewModel.refresh()
                    // A null member info, null code or empty code all leave hasCarrierCode false.
                    val carrierCode = fragment.viewModel.store.state.getVipMemberData().vipMemberInfo?.carrierCode
                    // The flag is set before buildDashboardItems runs, so the rebuilt dashboard
                    // reads the updated value.
                    fragment.hasCarrierCode = !carrierCode.isNullOrEmpty()
                    fragment.buildDashboardItems()
                }
            }

            7 -> {
                val safeEvent = event as ShowProgressBar
                // Shows or hides the progress bar according to the event's shouldShow.
                fragment.showProgressbar(safeEvent.shouldShow)
            }
            6 -> {
                val safeEvent = event as NavigationEvent
                when (safeEvent) {
                    is NavigationEvent.GoToHome -> {
                        FragmentNavigator.goToHome(fragment.activity, false)
                    }
                    is NavigationEvent.GoToCouponDetailPage -> {
                        AppContextHolder.couponDetailRoute(safeEvent.presentId, false)
                            .navigate(fragment.activity, null)
                    }
                    is NavigationEvent.GoToCouponProductPage -> {
                        // Opens the coupon product page for the present id, passing 0L and the
                        // "arg_from_other" marker to the route.
                        AppContextHolder.couponProductRoute(safeEvent.presentId, 0L, "arg_from_other")
                            .navigate(fragment.activity, null)
                    }
                    is NavigationEvent.GoBack -> {
                        // GoBack opens the collected coupon list through the router rather than
                        // popping the back stack.
                        RouterBuilder(fragment.requireContext())
                            .create(CouponRouteArgs.CollectedCouponList)
                            .navigate(fragment.requireContext(), null)
                    }
                }
            }
            5 -> {
                // A null result is accepted here and falls to the generic error popup in the else
                // branch.
                val safeEvent = event as BindingLineMemberResult?
                fragment.viewModel.refresh()
                // The view model is refreshed before any outcome is shown, for every result
                // including errors.
                when (safeEvent) {
                    // Only a first-time binding shows the success popup; a repeat success shows
                    // just a toast.
                    BindingLineMemberResult.FIRST_BINDING -> LineBindingSuccessPopup().show(
                        fragment.requireActivity().supportFragmentManager,
                        "lineBindingSuccessPopup"
                    )
                    BindingLineMemberResult.BINDING_SUCCESS -> {
                        ToastHelper.showToast(
                            fragment.context,
                            fragment.getString(R.string.brivanor_line_binding_success_toast)
                        )
                    }
                    // Uses the error title with the "had bound before" message. Neither the
                    // add-friend button nor the dismiss button is shown.
                    BindingLineMemberResult.SHOW_LINE_API_ERROR -> {
                        fragment.showLineBindingResultPopup(
                            title = fragment.requireContext().getString(R.string.brivanor_line_binding_error_title),
                            content = fragment.requireContext().getString(R.string.brivanor_line_binding_had_bound_before),
                            btnContent = fragment.requireContext().getString(R.string.brivanor_line_binding_confirm_btn),
                            showAddLineFriendBtn = false,
                            showDismissBtn = false
                        )
                    }
                    // Same layout as the branch above, but with the generic binding error message.
                    BindingLineMemberResult.ACCESS_TOKEN_ERROR -> {
                        fragment.showLineBindingResultPopup(
                            title = fragment.requireContext().getString(R.string.brivanor_line_binding_error_title),
                            content = fragment.requireContext().getString(R.string.brivanor_line_binding_error_msg),
                            btnContent = fragment.requireContext().getString(R.string.brivanor_line_binding_confirm_btn),
                            showAddLineFriendBtn = false,
                            showDismissBtn = false
                        )
                    }
                    // This add-friend popup shows both the add-friend and dismiss buttons. It
                    // differs from the next branch only in its message text.
                    BindingLineMemberResult.FRIENDSHIP_IS_REGISTERED -> {
                        fragment.showLineBindingResultPopup(
                            title = fragment.requireContext().getString(R.string.brivanor_line_binding_add_friend_title_when_no_campaign),
                            content = fragment.requireContext().getString(R.string.brivanor_line_binding_add_friend_msg_when_no_campaign),
                            btnContent = fragment.requireContext().getString(R.string.brivanor_line_binding_add_friend_btn_when_no_campaign),
                            showAddLineFriendBtn = true,
                            showDismissBtn = true
                        )
                    }
                    BindingLineMemberResult.IS_NOT_FRIEND_WHEN_NO_CAMPAIGN -> {
                        fragment.showLineBindingResultPopup(
                            title = fragment.requireContext().getString(R.string.brivanor_line_binding_add_friend_title_when_no_campaign),
                            content = fragment.requireContext().getString(R.string.brivanor_line_binding_add_friend_msg),
                            btnContent = fragment.requireContext().getString(R.string.brivanor_line_binding_add_friend_btn_when_no_campaign),
                            showAddLineFriendBtn = true,
                            showDismissBtn = true
                        )
                    }
                    // Shows no title, only the "had taken coupon" message and a confirm button.
                    BindingLineMemberResult.SUCCESS_ADD_FRIEND_FAILED -> {
                        fragment.showLineBindingResultPopup(
                            title = "",
                            content = fragment.requireContext().getString(R.string.brivanor_line_binding_had_taken_coupon),
                            btnContent = fragment.requireContext().getString(R.string.brivanor_line_binding_confirm_btn),
                            showAddLineFriendBtn = false,
                            showDismissBtn = false
                        )
                    }
                    // Shows the same toast as BINDING_SUCCESS.
                    BindingLineMemberResult.ALREADY_RECEIVE_COUPON -> {
                        ToastHelper.showToast(
                            fragment.context,
                            fragment.getString(R.string.brivanor_line_binding_success_toast)
                        )
                    }
                    // These four campaign and carrier errors share one untitled popup with the
                    // generic error message, the same popup as the else branch.
                    BindingLineMemberResult.NO_LINE_CARRIER_CODE_ERROR,
                    BindingLineMemberResult.NOT_FOUND_CAMPAIGN_ERROR,
                    BindingLineMemberResult.INVALID_CAMPAIGN_ERROR,
                    BindingLineMemberResult.EXPIRED_CAMPAIGN_ERROR -> {
                        fragment.showLineBindingResultPopup(
                            title = "",
                            content = fragment.requireContext().getString(R.string.brivanor_line_binding_error_msg),
                            btnContent = fragment.requireContext().getString(R.string.brivanor_line_binding_confirm_btn),
                            showAddLineFriendBtn = false,
                            showDismissBtn = false
                        )
                    }
                    else -> {
                        fragment.showLineBindingResultPopup(
                            title = "",
                            content = fragment.requireContext().getString(R.string.brivanor_line_binding_error_msg),
                            btnContent = fragment.requireContext().getString(R.string.brivanor_line_binding_confirm_btn),
                            showAddLineFriendBtn = false,
                            showDismissBtn = false
                        )
                    }
                }
            }
            4 -> {
                val safeEvent = event as String
                val channelId = safeEvent
                // An empty channel id does nothing, so no login flow starts.
                if (channelId.isNotEmpty()) {
                    // Builds a LINE login button in code rather than from a layout; it is never
                    // added to a view.
                    val loginButton = LineLoginButton(fragment.requireContext())
                    loginButton.setFragment(fragment)
                    loginButton.setChannelId(channelId)
                    // Requests only the PROFILE scope. The aggressive bot prompt asks the user to
                    // add the channel's official account as a friend during login.
                    val auth = LineAuthenticationParams.Builder()
                        .scopes(
                            listOf(
                                Scope.PROFILE
                            )
                        )
                        .botPrompt(LineAuthenticationParams.BotPrompt.aggressive).build()
                    loginButton.setAuthenticationParams(auth)
                    loginButton.setLoginDelegate(fragment.loginDelegate)
                    // The listener receives the button itself so it can work with the same
                    // instance after login.
                    loginButton.addLoginListener(
                        LineLoginListener(
                            fragment,
                            loginButton
                        )
                    )
                    // Every setting is applied before this call, which starts the LINE login
                    // straight away with no user tap.
                    loginButton.performClick()
                }
            }
            3 -> {
                val safeEvent = event as ShowPresentErrorDialog
                // Shows the app service's dialog with a null second argument; dismissing it uses
                // the shared dismiss listener.
                ModuleRegistry.getAppService().showDialog(fragment.requireContext(), null, DismissDialogClickListener.dismissDialogListener)
            }
            2 -> {
                val safeEvent = event as ShowPresentDialog
                // Opens the coupon dialog for the present's name and type; closing it uses the
                // shared dismiss listener.
                ModuleRegistry.getAppService().openCouponType(
                    fragment.requireContext(),
                    safeEvent.presentName,
                    safeEvent.presentType,
                    true,
                    DismissDialogClickListener.dismissDialogListener
                )
            }
            1 -> {
                val safeEvent = event as HideProgressBar
                // The !! throws if the fragment is no longer attached to an activity.
                val activity = fragment.activity!!
                val dialog = AlertDialogFragment()
                // Non-cancelable alert suggesting an update, with the OK button and the update
                // button as its only ways out.
                dialog.arguments = Bundle().apply {
                    putString("title", null)
                    putString("message", activity.getString(R.string.alert_suggest_update_to_download))
                    putBoolean("cancelable", false)
                    putString("positiveButtonText", activity.getString(R.string.ok))
                    putString("negativeButtonText", activity.getString(R.string.infomodule_update))
                }
                // OK only dismisses. The update-labelled negative button runs
                // BrivaNorClickListener with 0 (opens the store page).
                dialog.onPositiveClick = DismissDialogClickListener.dismissDialogListener
                dialog.onNegativeClick = BrivaNorClickListener(fragment, 0)
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            0 -> {
                val safeEvent = event as ShowToast
                // Shows the event's message as a long toast using the fragment context.
                Toast.makeText(fragment.context, safeEvent.message, Toast.LENGTH_LONG).show()
            }
            else -> {
                // Any type value outside 0 to 14, negative values included, lands here and opens
                // the Line binding entry dialog.
                val event = event as HideDeletePhotoDialog
                val context = fragment.requireContext()
                // The helper is built from the current reward info in brivaNorData; a null
                // LiveData value passes null reward info.
                val formatter = LineCouponTextHelper(context, fragment.viewModel.brivaNorData.value?.mLineJoiningRewardInfo)
                // hasReward is passed to the dialog, while the check repeated below picks the
                // title suffix; without a campaign the suffix is empty.
                val hasReward = formatter.hasCampaign()
                val suffixText = if (formatter.hasCampaign()) {
                    val discountType = formatter.getDiscountType(formatter.rewardInfo)
                    val amount = formatter.getDiscountPrice(formatter.rewardInfo)
                    val percent = formatter.getDiscountPercent(formatter.rewardInfo)
                    when (LineDiscountTypeDef.from(discountType)) {
                        LineDiscountTypeDef.ByPrice -> {
                            // Throws IllegalStateException with this message if PriceFormatHelper
                            // has not been initialized.
                            val priceFormatHelper = checkNotNull(PriceFormatHelper.instance) {
                                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                            }
                            // Builds a formatter for the configured currency, then formats with a
                            // clone of its DecimalFormat so the formatter's own instance is not
                            // changed. A null amount is formatted as zero.
                            val priceFormatter = PriceFormatter(
                                CurrencyHelper.toCurrencyFormat(priceFormatHelper.currencySettings.currency())
                            )
                            (priceFormatter.decimalFormat.clone() as DecimalFormat)
                                .format((amount ?: BigDecimal.ZERO).multiply(BigDecimal.ONE))
                        }
                        LineDiscountTypeDef.ByPercent -> {
                            // Fills the percent number into the number template, then appends the
                            // percent coupon label.
                            String.format(
                                context.getString(R.string.brivanor_line_binding_percent_coupon_number),
                                percent?.let { CyteRoUtils.toPercentDigits(it.toDouble()) }
                            ) + context.getString(R.string.brivanor_line_binding_percent_coupon)
                        }
                        LineDiscountTypeDef.Gift -> context.getString(R.string.brivanor_line_binding_gift_coupon)
                        // All three free-shipping types share one shipping coupon label.
                        LineDiscountTypeDef.FreeShippingByPercent,
                        LineDiscountTypeDef.FreeShippingByPrice,
                        LineDiscountTypeDef.FreeShipping -> context.getString(R.string.brivanor_line_binding_shipping_coupon)
                        else -> ""
                    }
                } else {
                    ""
                }
                // Passes the reward flag and the suffix text to the dialog as arguments.
                val dialog = LineBindingEntryDialogFragment()
                dialog.arguments = Bundle().apply {
                    putBoolean("com.torlanix.extra.exist.coupon", hasReward)
                    putString("com.torlanix.title.suffix.text", suffixText)
                }
                // A general click refreshes the view model; confirm and cancel each receive the
                // dialog so their actions can act on this instance.
                dialog.onClick = refreshViewModelAction(fragment)
                dialog.onConfirmBtnClick = LineBindingDismissAction(fragment, dialog)
                dialog.onCancelBtnClick = DismissLineBindingEntryAction(dialog)
                dialog.show(fragment.requireActivity().supportFragmentManager, "lineBindingEntryDialog")
            }
        }
    }
}
