/*
 * Routes click events for many unrelated popups, fragments, dialogs, activities and list view
 * holders through one View.OnClickListener. Each public constructor pairs one target type with a
 * fixed integer kind, and onClick switches on that kind, casts target back to that type and runs
 * its action. The actions are dismissing, going back, navigating to a route or fragment, opening
 * system settings, returning an activity result, or showing a wallet dialog. kind and target never
 * change after construction, so each branch's cast holds only while constructor numbers and when
 * branches stay matched.
 */
package app.click2

import action.ActionButtonHolder
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import cardview.ProductItemView
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.referee.EmployeeReferralCodePopup
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.staffboard.order.DropdownLayout
import com.torlanix.staffboard.ui.StaffBoardFilterLayout
import com.torlanix.staffboarddetail.ui.SingleItemView
import com.torlanix.staffboarddetail.ui.StaffBoardSingleItemList
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.view.InfoHeaderView
import com.torlanix.wallet.WalletWelcomeActivity
import com.torlanix.web.WebViewContentActivity
import com.payments91app.sdk.wallet.ConfirmDialog
import com.payments91app.sdk.wallet.MessageDialog
import com.payments91app.sdk.wallet.NoticeDialog
import com.payments91app.sdk.wallet.PasscodeDestination
import com.payments91app.sdk.wallet.PasscodeFragment
import com.payments91app.sdk.wallet.PasscodeSettingFragment
import com.payments91app.sdk.wallet.PasscodeVerifyDialog
import com.payments91app.sdk.wallet.SecuritySettingFragment
import com.payments91app.sdk.wallet.TransitionType
import com.payments91app.sdk.wallet.VerificationDialog
import com.payments91app.sdk.wallet.WalletActionDialog
import com.payments91app.sdk.wallet.WalletEntryFragment
import com.payments91app.sdk.wallet.WalletMainFragment
import com.payments91app.sdk.wallet.WalletStatus
import dialog.DialogButtonListener
import navigation.FragmentNavigator
import brimetro.BrimeTroHandler
import ixlavo.FragmentSwitcher
import ixlavo.PasscodeVerifyListener
import ixlavo.VerificationDialogListener
import radio.StaffBoardRadioButton
import recommend.ui.RecommendProductCardView
import lh.AppContextHolder
import sidebar.SideBarAdapter
import com.torlanix.R
import router.RouteBuilder2

/**
 * Click listener shared by several screens; [kind] selects the action run for [target].
 */
class ClickHandler private constructor(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * The kind numbers 0 to 26 are each used exactly once but are not declared in order: 14, 7, 8,
     * 4, 16 and 6 come last. A new constructor needs an unused number and a branch in onClick that
     * casts to the same type.
     */
    constructor(target: NearbyRetailStoreStocksPopup) : this(0, target)
    constructor(target: RetailStoreListPopup) : this(1, target)
    constructor(target: EmployeeReferralCodePopup) : this(2, target)
    constructor(target: LocationWizardRewardPointFragment) : this(3, target)
    constructor(target: LocationRefereeListFragment) : this(5, target)
    constructor(target: StaffBoardFilterLayout) : this(9, target)
    constructor(target: StaffBoardSingleItemList) : this(10, target)
    constructor(target: SwitchCurrencyFragment) : this(11, target)
    constructor(target: SwitchEmailLangFragment) : this(12, target)
    constructor(target: SwitchLangFragment) : this(13, target)
    constructor(target: BackInStockFragment) : this(15, target)
    constructor(target: InfoHeaderView) : this(17, target)
    constructor(target: WalletWelcomeActivity) : this(18, target)
    constructor(target: WebViewContentActivity) : this(19, target)
    constructor(target: WalletEntryFragment) : this(20, target)
    constructor(target: WalletActionDialog) : this(21, target)
    constructor(target: ConfirmDialog) : this(22, target)
    constructor(target: NoticeDialog) : this(23, target)
    constructor(target: SecuritySettingFragment) : this(24, target)
    constructor(target: MessageDialog) : this(25, target)
    /**
     * Kind 26 has no branch of its own and is handled by the else branch. Any other number without
     * a branch would also reach else and fail its cast to PasscodeSettingFragment.
     */
    constructor(target: PasscodeSettingFragment) : this(26, target)
    constructor(target: RecommendProductCardView) : this(14, target)
    constructor(target: SideBarAdapter.NavItemViewHolder) : this(7, target)
    constructor(target: SideBarAdapter.NavHeaderViewHolder) : this(8, target)
    constructor(target: BrimeTroHandler) : this(4, target)
    constructor(target: ProductItemView) : this(16, target)
    constructor(target: ActionButtonHolder) : this(6, target)

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun onClick(view: View?) {
        // Every branch uses an unchecked cast, which relies on the constructor having paired kind
        // with the matching target type.
        when (kind) {
            0 -> {
                val host = target as NearbyRetailStoreStocksPopup
                host.dismiss()
            }
            1 -> {
                val host = target as RetailStoreListPopup
                host.dismiss()
            }
            // Closing the referral code popup first resets the activity window brightness to -1f,
            // the platform value meaning no override. This gives control back to the system
            // brightness.
            2 -> {
                val host = target as EmployeeReferralCodePopup
                val context = host.context
                if (context != null && context is Activity) {
                    // apply changes the existing attributes object, and assigning it back to
                    // window.attributes is what makes the window apply the change.
                    context.window.attributes = context.window.attributes.apply { screenBrightness = -1f }
                }
                host.dismiss()
            }
            3 -> {
                val host = target as LocationWizardRewardPointFragment
                // Runs before the route is built and navigated, on the same activity that navigate
                // receives.
                FragmentNavigator.prepare(host.activity)
                RouteBuilder2.build(
                    "com.torlanix.base.router.args.RewardPointTabFragment",
                    RewardPointTabFragmentArgs(host.shopId, 0).toBundle(),
                ).navigate(host.activity, null)
            }
            4 -> {
                val host = target as BrimeTroHandler
                host.listener?.onActionClick()
            }
            5 -> {
                val host = target as LocationRefereeListFragment
                // With GPS off, shows an alert that cannot be cancelled by tapping outside it. Its
                // positive button is handled by DialogButtonListener and its negative button only
                // closes the dialog. With GPS on, it goes straight to onGpsEnabled.
                if (!host.isGpsEnabled()) {
                    AlertDialog.Builder(host.context)
                        .setTitle(R.string.gps_service_alert_title)
                        .setMessage(
                            String.format(
                                host.getString(R.string.gps_service_alert_message),
                                host.getString(R.string.app_name),
                            ),
                        )
                        .setPositiveButton(
                            host.getString(R.string.enable_rightnow),
                            DialogButtonListener(host, 2),
                        )
                        .setNegativeButton(host.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show()
                } else {
                    host.onGpsEnabled()
                }
            }
            6 -> {
                val host = target as ActionButtonHolder
                host.callback.onAction()
            }
            // Kinds 7 and 8 do the same work for item rows and header rows. Both read items at
            // itemPosition, which must be a valid index or the lookup throws.
            7 -> {
                val host = target as SideBarAdapter.NavItemViewHolder
                // Navigation happens before tracking, and the tracking event records the same
                // item's sidebar title under the side bar menu event name.
                host.listener.onNavigate(host.items[host.itemPosition].getNavigateName(), null, host.itemPosition)
                host.listener.onTrackEvent(
                    host.itemView.context.getString(R.string.fa_side_bar_nav_menu),
                    null,
                    host.items[host.itemPosition].getSideBarTitle(),
                    null,
                )
            }
            8 -> {
                val host = target as SideBarAdapter.NavHeaderViewHolder
                host.listener.onNavigate(host.items[host.itemPosition].getNavigateName(), null, host.itemPosition)
                host.listener.onTrackEvent(
                    host.itemView.context.getString(R.string.fa_side_bar_nav_menu),
                    null,
                    host.items[host.itemPosition].getSideBarTitle(),
                    null,
                )
            }
            9 -> {
                val host = target as StaffBoardFilterLayout
                // The clicked view must be a StaffBoardRadioButton whose data is not null, because
                // the cast and the !! both throw otherwise. After the filter is reported, the
                // dropdown is closed if one is set.
                host.filterListener?.onFilterSelected((view as StaffBoardRadioButton).getData()!!)
                host.dropdown?.let { (it as DropdownLayout).close(null) }
            }
            10 -> {
                val host = target as StaffBoardSingleItemList
                // The clicked view must be a SingleItemView, and its data goes to the item
                // listener only when one is set.
                host.itemClickListener?.onItemClick((view as SingleItemView).getData())
            }
            11 -> {
                val host = target as SwitchCurrencyFragment
                // Kinds 11, 12 and 13 only send a back press to the hosting activity. If the
                // fragment is no longer attached, activity is null and nothing happens.
                host.activity?.onBackPressed()
            }
            12 -> {
                val host = target as SwitchEmailLangFragment
                host.activity?.onBackPressed()
            }
            13 -> {
                val host = target as SwitchLangFragment
                host.activity?.onBackPressed()
            }
            14 -> {
                val host = target as RecommendProductCardView
                // Calls performClick on the host view, so the host's own click handling runs. Kind
                // 16 does the same for ProductItemView.
                host.performClick()
            }
            15 -> {
                val host = target as BackInStockFragment
                // requireActivity throws if the fragment is detached when the click arrives.
                AppContextHolder.mainPageRoute()
                    .navigate(host.requireActivity(), null)
            }
            16 -> {
                val host = target as ProductItemView
                host.performClick()
            }
            17 -> {
                val host = target as InfoHeaderView
                // Opens the system notification settings for this app's package. When channelId is
                // set, EXTRA_CHANNEL_ID is added so settings can show that channel.
                host.viewContext.startActivity(Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, host.viewContext.packageName)
                    host.channelId?.let { channelId ->
                        putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                    }
                    // Needed because viewContext may not be an Activity, and starting an activity
                    // from a non-activity context requires a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
            18 -> {
                val host = target as WalletWelcomeActivity
                // Returns RESULT_OK with the redirect URL from the activity's args under the key
                // "REDIRECT_URL", then finishes. The caller receives both together in its activity
                // result.
                host.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("REDIRECT_URL", host.args.value.url)
                    },
                )
                host.finish()
            }
            19 -> {
                val host = target as WebViewContentActivity
                host.onBackPressed()
            }
            20 -> {
                val host = target as WalletEntryFragment
                // When the wallet still needs verification, shows the verification dialog under
                // the tag "wallet.verify". Otherwise it opens WalletMainFragment, added to the
                // back stack so back returns to the entry screen.
                if (host.viewModel().walletStatus.value == WalletStatus.VerificationRequired) {
                    VerificationDialog().apply {
                        listener = VerificationDialogListener(this)
                        show(host.requireActivity().supportFragmentManager, "wallet.verify")
                    }
                } else {
                    FragmentSwitcher.switchTo(host.requireActivity(), WalletMainFragment(), null, TransitionType.AddStack, null)
                }
            }
            21 -> {
                val host = target as WalletActionDialog
                // The action gets the dialog's activity before dismiss runs, so requireActivity is
                // read while the dialog is still attached. The dialog is dismissed whether or not
                // an action was set.
                host.onAction?.invoke(host.requireActivity())
                host.dismiss()
            }
            22 -> {
                val host = target as ConfirmDialog
                // Kinds 22, 23 and 25 share this pattern: run the optional confirm callback, then
                // always dismiss.
                host.onConfirm?.invoke()
                host.dismiss()
            }
            23 -> {
                val host = target as NoticeDialog
                host.onConfirm?.invoke()
                host.dismiss()
            }
            24 -> {
                val host = target as SecuritySettingFragment
                // The passcode check is marked required and reuses the "wallet.verify" tag that
                // kind 20 uses for its verification dialog.
                PasscodeVerifyDialog().apply {
                    isRequired = true
                    listener = PasscodeVerifyListener(this)
                    show(host.requireActivity().supportFragmentManager, "wallet.verify")
                }
            }
            25 -> {
                val host = target as MessageDialog
                host.onConfirm?.invoke()
                host.dismiss()
            }
            else -> {
                // Opens PasscodeFragment on the back stack. The destination is passed as the enum
                // name string under "passcode.destination", so the receiving side must look it up
                // by that name.
                val host = target as PasscodeSettingFragment
                FragmentSwitcher.switchTo(
                    host.requireActivity(),
                    PasscodeFragment(),
                    Bundle().apply {
                        putString(
                            "passcode.destination",
                            PasscodeDestination.ModifyPasscode.name,
                        )
                    },
                    TransitionType.AddStack,
                    null,
                )
            }
        }
    }
}
