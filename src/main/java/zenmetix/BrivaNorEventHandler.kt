/*
 * Turns each member-zone click event into an action by switching on its event type: most branches
 * send an analytics event, then open a screen through one of several route builders, or show a
 * dialog. The handler is itself a function from MemberZoneEvent to Unit, so it can be passed
 * directly as a click callback. It reads member state from the fragment's view model store and
 * brivaNorData. Some branches post a NavigationEvent to the view model, or trigger its pending
 * event, instead of navigating themselves. Event types without a branch do nothing.
 */
package zenmetix

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

import analytics.AnalyticsTracker
import app.url.ApiUrls
import app.R
import app.core.AppContextHolder
import app.config.AppConfig
import app.config.VipLinkType
import c3.ModuleRegistry
import dialog.R as DialogR
import memberitem.MemberZoneEvent
import memberitem.MemberZoneEvent.MemberZoneEventType
import invoice.InvoiceCarrierDialog
import routing.RouteBuilder
import app.observers2.EventHelper
import memberdata.MemberSourceType
import memberutil.MemberZoneUtils
import app.ui.event.NavigationEvent
import navigation.FragmentNavigator
import route.ActivityRoute
import route.FragmentRoute
import router.RouteBuilder2
import app.route.RouteFactory
import alert.DialogHelper

import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.web.CosmedWebViewWithControlsFragment
import com.torlanix.web.FamilyWebViewWithControlsFragment
import com.torlanix.web.MyCreditCardsFragment
import com.torlanix.web.MyInvoiceBooksFragment

/**
 * Handles the click events of BrivaNorFragmentV3.
 */
class BrivaNorEventHandler(
    private val fragment: BrivaNorFragmentV3,
) : (MemberZoneEvent) -> Unit {

    override fun invoke(data: MemberZoneEvent) {
        // The branch depends only on eventType; payload fields such as vipMemberInfo, otherInfo
        // and employeeReferralInfoWrapper are read only inside the branches that use them.
        when (data.eventType) {
            MemberZoneEventType.NonVIPOpenCard -> {
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_open_card_button_missing_data)
                )
                // The !! requires the fragment to be attached to an activity; a detached fragment
                // throws here, after the analytics event but before the dialog is built.
                val activity = fragment.activity!!
                // The title is looked up, but the dialog is shown with an empty title
                activity.getString(DialogR.string.dialog_error_title)
                val message = activity.getString(R.string.membercard_opencard_notice)
                // The same listener class is built with 2 in the Logout branch; here, with 1, it
                // becomes the error dialog's listener.
                val listener = BrivaNorClickListener(fragment, 1)
                val fragmentManager = activity.supportFragmentManager
                val errorDialog = ErrorDialogFragment()
                errorDialog.listener = listener
                // Title and message reach the dialog only through its arguments bundle, under the
                // keys "title" and "message".
                errorDialog.arguments = Bundle().apply {
                    putString("title", "")
                    putString("message", message)
                }
                errorDialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
            }
            MemberZoneEventType.OpenCard -> {
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_open_card_button_information_already)
                )
                // This branch opens no screen itself; it picks a NavigationEvent from the stored
                // open-card present status.
                val viewModel = fragment.viewModel
                // A source id that is not a number falls back to 0
                val sourceId = (try {
                    // The parsed Int is widened to Long, so "42" becomes 42L; null, or a number
                    // outside Int range such as "3000000000", also throws NumberFormatException
                    // and so yields 0L.
                    Integer.valueOf(viewModel.store.state.mOpenCardPresentStatus.Data.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }).toLong()
                val sourceType = viewModel.store.state.mOpenCardPresentStatus.Data.SourceType
                // The source type is compared as a string with each enum constant's toString();
                // both matching branches pass the parsed id to the new page.
                if (sourceType == MemberSourceType.Coupon.toString()) {
                    viewModel.navigationEvent.postValue(NavigationEvent.GoToCouponDetailPage(sourceId))
                } else if (sourceType == MemberSourceType.CyteRo.toString()) {
                    viewModel.navigationEvent.postValue(NavigationEvent.GoToCouponProductPage(sourceId))
                } else {
                    // Any other source type, null included, fires the view model's pending event
                    // instead of navigating.
                    EventHelper.trigger(viewModel.pendingEvent)
                }
            }
            MemberZoneEventType.Birthday -> {
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_birthday_present_has_data)
                )
                // Mirrors the OpenCard branch but reads the birthday present status; only the
                // CyteRo case differs.
                val viewModel = fragment.viewModel
                // A source id that is not a number falls back to 0
                val sourceId = (try {
                    Integer.valueOf(viewModel.store.state.mBirthdayPresentStatus.Data.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }).toLong()
                val sourceType = viewModel.store.state.mBirthdayPresentStatus.Data.SourceType
                if (sourceType == MemberSourceType.Coupon.toString()) {
                    viewModel.navigationEvent.postValue(
                        NavigationEvent.GoToCouponDetailPage(sourceId)
                    )
                } else if (sourceType == MemberSourceType.CyteRo.toString()) {
                    // For a CyteRo birthday source, GoBack is posted and the parsed id is not
                    // used.
                    viewModel.navigationEvent.postValue(NavigationEvent.GoBack)
                } else {
                    EventHelper.trigger(viewModel.pendingEvent)
                }
            }
            MemberZoneEventType.RewardPoint -> {
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(R.string.ga_category_ui_action),
                    fragment.getString(R.string.ga_action_member),
                    fragment.getString(R.string.ga_label_reward_point)
                )
                // The cast requires createRewardPointRoute to return a FragmentRoute; any other
                // route type throws ClassCastException.
                val activity = fragment.activity
                (FragmentNavigator.createRewardPointRoute(Bundle()) as FragmentRoute).navigate(activity)
            }
            MemberZoneEventType.MemberInfo -> {
                // Each safe call yields null when no VIP member data is loaded; isInvalidStatus
                // then decides which analytics label is sent.
                val vipStatus = fragment.viewModel.store.state.getVipMemberData()?.VipMember?.StatusTypeDef
                if (!MemberZoneUtils.isInvalidStatus(vipStatus)) {
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(R.string.ga_category_ui_action),
                        fragment.getString(R.string.ga_action_member),
                        fragment.getString(R.string.ga_label_member_button_information_already)
                    )
                } else {
                    AnalyticsTracker.getInstance().sendEvent(
                        fragment.getString(R.string.ga_category_ui_action),
                        fragment.getString(R.string.ga_action_member),
                        fragment.getString(R.string.ga_label_member_button_missing_data)
                    )
                }
                // The link is opened in both cases; only the analytics label depends on the VIP
                // status.
                fragment.openLineLink()
            }
            MemberZoneEventType.EInvoiceCarrier -> {
                // The callback keeps a reference to the fragment so it can act on it once the
                // dialog returns.
                InvoiceCarrierDialog().show(fragment.activity, EInvoiceCarrierCallback(fragment))
            }
            MemberZoneEventType.LevelDescription -> {
                // If brivaNorData has no value yet, all three arguments below are null, yet the
                // level screen is still opened with them.
                val brivaNorData = fragment.viewModel.brivaNorData.value
                val activity = fragment.activity
                val crmMemberTier = brivaNorData?.mCrmMemberTierData?.Data
                val crmShopMemberCardData = brivaNorData?.mCrmShopMemberCard?.Data
                val tierCalculationText = brivaNorData?.mMemberTierCalculateDescription
                val route = FragmentRoute.of(MemberLevelFragment::class.java)
                route.bundle = Bundle().apply {
                    putParcelable("CrmMemberTier", crmMemberTier)
                    putParcelable("CrmShopMemberCardData", crmShopMemberCardData)
                    putString("MemberTierCalculateDescription", tierCalculationText)
                }
                route.navigate(activity)
            }
            MemberZoneEventType.Question -> {
                // The question screen is found by its string route id and gets a default
                // QuestionInsertFragmentArgs bundle.
                RouteBuilder2.build(
                    "com.torlanix.base.router.args.QuestionInsert",
                    QuestionInsertFragmentArgs().toBundle()
                ).navigate(fragment.activity, null)
            }
            MemberZoneEventType.ShopQA -> {
                // The route is built with the application context, but navigation runs from the
                // fragment's activity.
                RouteBuilder.webActivityRoute(
                    AppContextHolder.context,
                    WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment")
                ).navigate(fragment.activity, null)
            }
            MemberZoneEventType.LocationBook -> {
                RouteBuilder2.build("com.torlanix.base.router.args.MyLocationBooksFragment")
                    .navigate(fragment.activity, null)
            }
            MemberZoneEventType.Invoice -> {
                // The cast requires createFragmentRoute to return an ActivityRoute for this
                // fragment class; the CreditCardCommon branch has the same requirement.
                val activity = fragment.activity
                (FragmentNavigator.createFragmentRoute(MyInvoiceBooksFragment::class.java, Bundle()) as ActivityRoute)
                    .navigate(activity)
            }
            MemberZoneEventType.CreditCardCommon -> {
                val activity = fragment.activity
                (FragmentNavigator.createFragmentRoute(MyCreditCardsFragment::class.java, Bundle()) as ActivityRoute)
                    .navigate(activity)
            }
            MemberZoneEventType.ChangePassword -> {
                // Login types are checked in this order and the first match wins; if none match,
                // tapping change password does nothing.
                if (ModuleRegistry.getInstance().getLoginManager().isPasswordLogin()) {
                    val activity = fragment.activity
                    val route = FragmentRoute.of(MemberzonChangePasswordFragment::class.java)
                    route.bundle = Bundle()
                    route.navigate(activity)
                } else if (ModuleRegistry.getInstance().getLoginManager().isLineLogin()) {
                    // The Line case goes through DialogHelper with a click listener that does
                    // nothing.
                    DialogHelper.showMessageDialog(
                        fragment.activity,
                        fragment.getString(R.string.brivanor_cant_change_password),
                        fragment.getString(R.string.brivanor_change_password_line_alert),
                        DialogInterface.OnClickListener { _, _ -> }
                    )
                } else if (ModuleRegistry.getInstance().getLoginManager().isFacebookLogin()) {
                    // The Facebook and third-party cases build their dialogs directly, needing an
                    // attached activity for the !!, and differ only in the message text.
                    AlertDialog.Builder(fragment.activity!!)
                        .setTitle(fragment.getString(R.string.brivanor_cant_change_password))
                        .setMessage(fragment.getString(R.string.brivanor_change_password_fb_alert))
                        .setPositiveButton(fragment.getString(R.string.login_process_confirm)) { _, _ -> }
                        .show()
                } else if (ModuleRegistry.getInstance().getLoginManager().isThirdPartyLogin()) {
                    AlertDialog.Builder(fragment.activity!!)
                        .setTitle(fragment.getString(R.string.brivanor_cant_change_password))
                        .setMessage(fragment.getString(R.string.brivanor_change_password_thirdparty_alert))
                        .setPositiveButton(fragment.getString(R.string.login_process_confirm)) { _, _ -> }
                        .show()
                }
            }
            MemberZoneEventType.VipMemberDisplayLink -> {
                // A VipMemberDisplayLink event must carry vipMemberInfo; the !! throws otherwise.
                val groupName = data.vipMemberInfo!!.groupName
                // Every branch builds the same custom link from groupName; only the screen that
                // shows it depends on the configured link type, and any other type does nothing.
                when (AppConfig.getVipLinkType()) {
                    VipLinkType.FAMILY -> {
                        val activity = fragment.activity
                        // The URL goes to the web fragment under the "com.torlanix.extra.url" key
                        // in a one-entry bundle.
                        val customLinkUrl = ApiUrls.getWebVipMemberCustomLink(groupName)
                        (FragmentNavigator.createFragmentRoute(
                            FamilyWebViewWithControlsFragment::class.java,
                            Bundle(1).apply { putString("com.torlanix.extra.url", customLinkUrl) }
                        ) as ActivityRoute).navigate(activity)
                    }
                    VipLinkType.PX -> {
                        // The PX screen gets its URL through PxWebFragmentArgs rather than a raw
                        // bundle key.
                        val pxWebUrl = ApiUrls.getWebVipMemberCustomLink(groupName)
                        RouteBuilder2.build(
                            "com.torlanix.base.router.args.PxWebWithControlFragment",
                            PxWebFragmentArgs(pxWebUrl).toBundle()
                        )
                            .navigate(fragment.activity, null)
                    }
                    VipLinkType.COSMED -> {
                        val activity = fragment.activity
                        val customLinkUrl = ApiUrls.getWebVipMemberCustomLink(groupName)
                        (FragmentNavigator.createFragmentRoute(
                            CosmedWebViewWithControlsFragment::class.java,
                            Bundle(1).apply { putString("com.torlanix.extra.url", customLinkUrl) }
                        ) as ActivityRoute).navigate(activity)
                    }
                    VipLinkType.NONE -> {
                        // With no special web screen configured, the link opens as a plain web
                        // page.
                        FragmentNavigator.openWebPage(
                            fragment.activity,
                            ApiUrls.getWebVipMemberCustomLink(groupName),
                            false
                        )
                    }
                    else -> {}
                }
            }
            MemberZoneEventType.CosmedVipMemberDisplayLink -> {
                // Unlike VipMemberDisplayLink, this branch always uses the Cosmed web view and
                // does not consult AppConfig.
                val activity = fragment.activity
                (FragmentNavigator.createFragmentRoute(
                    CosmedWebViewWithControlsFragment::class.java,
                    Bundle(1).apply {
                        putString("com.torlanix.extra.url", ApiUrls.getWebVipMemberCustomLink(data.vipMemberInfo!!.groupName))
                    }
                ) as ActivityRoute).navigate(activity)
            }
            MemberZoneEventType.VipMemberOtherInfo -> {
                // The cast requires otherInfo to be an ArrayList at runtime; any other list type
                // throws ClassCastException.
                FragmentNavigator.openVipMemberOtherInfo(
                    fragment.activity,
                    data.otherInfo as ArrayList,
                    null,
                    fragment.getString(R.string.brivanor_member_other_info)
                )
            }
            MemberZoneEventType.LoyaltyPoint -> {
                // The loyalty route is built from the application context and navigated from the
                // activity.
                RouteBuilder.routeLoyaltyPoint(AppContextHolder.context).navigate(fragment.activity)
            }
            MemberZoneEventType.CouponPointExchange -> {
                // The exchange list screen is found by a routing id held in string resources.
                RouteFactory.fromRoutingId(R.string.routingCouponPointExchangeListActivity).navigate(fragment.activity)
            }
            MemberZoneEventType.RegularOrder -> {
                // The regular order screen is opened by string route id with no arguments bundle.
                RouteBuilder2.build("com.torlanix.base.router.args.RegularOrderFragment")
                    .navigate(fragment.activity, null)
            }
            MemberZoneEventType.EmployeeReferralCodeInfo -> {
                // The wrapper is used without a null check, and its three values are passed as
                // plain strings.
                val employeeReferralInfoWrapper = data.employeeReferralInfoWrapper
                val employeeName = employeeReferralInfoWrapper.employeeName
                val employeeCode = employeeReferralInfoWrapper.employeeCode
                val employeeReferralCode = employeeReferralInfoWrapper.employeeReferralCode
                EmployeeReferralCodePopup().apply {
                    // Bundle(2) only sets the starting capacity; the third key, added in the also
                    // block, grows it.
                    arguments = Bundle(2).apply {
                        putString("arg_employee_name", employeeName)
                        putString("arg_employee_code", employeeCode)
                    }.also { bundle ->
                        bundle.putString("arg_employee_referral_code", employeeReferralCode)
                    }
                }.show(fragment.parentFragmentManager, "EmployeeReferralCodePopup")
            }
            MemberZoneEventType.MemberRight -> {
                val viewModel = fragment.viewModel
                // Home is posted only once the VIP member data root is loaded; before that the
                // event is ignored.
                if (viewModel.store.state.mVipMemberDataRoot != null) {
                    viewModel.navigationEvent.postValue(NavigationEvent.GoToHome)
                }
            }
            MemberZoneEventType.Logout -> {
                val activity = fragment.activity!!
                val message = activity.getString(R.string.user_confirm_logout)
                // The listener class from the NonVIPOpenCard branch is built with 2 here and used
                // only for the positive button.
                val listener = BrivaNorClickListener(fragment, 2)
                val positiveButtonText = activity.getString(R.string.ok)
                val negativeButtonText = activity.getString(R.string.cancel)
                val fragmentManager = activity.supportFragmentManager
                val alertDialog = AlertDialogFragment()
                // The dialog has a null title and cannot be cancelled, so it ends only through one
                // of its two buttons.
                val bundle = Bundle().apply {
                    putString("title", null)
                    putString("message", message)
                }
                bundle.putBoolean("cancelable", false)
                bundle.putString("positiveButtonText", positiveButtonText)
                bundle.putString("negativeButtonText", negativeButtonText)
                alertDialog.arguments = bundle
                alertDialog.onPositiveClick = listener
                // No negative-click listener is set; cancel triggers nothing beyond the dialog's
                // own handling.
                alertDialog.onNegativeClick = null
                alertDialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            MemberZoneEventType.DeleteAccountEntry -> {
                // Account deletion leads to the shop information screen, whose default tab is set
                // to customer service.
                val route = FragmentNavigator.createShopInformationRoute(Bundle(1).apply {
                    putString(
                        "shop_information_default_tab",
                        "shop_information_type_customer_service"
                    )
                })
                (route as FragmentRoute).navigate(fragment.activity)
            }
            else -> {}
        }
    }
}
