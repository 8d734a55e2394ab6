/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each public
 * constructor stores its argument as target together with a fixed integer kind. onClick switches
 * on that kind, casts target back to the matching type and runs one small handler. Most handlers
 * hand the click on to something the target owns, such as a view model, a listener, a dialog or
 * the hosting activity's back press. Instances share no state, so each effect lands on that
 * instance's target or its view model. A new handler needs a new constructor, an unused kind value
 * and a matching branch in onClick.
 */
package app.ui.listeners

import actionrow.ActionRowView
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.core.AppContextHolder
import banner.BannerView
import cartheader.CartHeaderView
import cartres.CartStrings
import checkout.CheckoutRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.postnotification.PostNotificationDialog
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.SalePageListViewModel
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import dialoghelper.ConfirmDialogs
import dialoghelper.DialogHelper
import expandable.ExpandAction
import expandable.ExpandTransitionListener
import expandable.ExpandableViewHolder
import infodialog.InfoDialog
import brivanor.BrivaNorDialogs
import navigation.Navigator
import notifyui.NotifyDialogs
import overlay.OverlayAnimator
import overlay.OverlayBanner
import overlay.OverlayButton
import overlay.OverlayTip
import promotion.PromotionHeaderViewHolder
import promotionlist.PromotionItemViewHolder
import promotionui.PromotionDialogs
import regularorder.RegularOrderInfoView
import app.core.StringRes2
import retailstore.RefreshEvent
import retailstore.RetailStoreViewModel
import retryview.RetryView
import routing.buildRoute
import storepicker.StoreHeaderViewHolder
import storepicker.StoreItemViewHolder
import tips.TipBar
import tips.TipView
import util.ListUtils
import wrappers.CouponWrapper

/**
 * Shared click listener for many screens; [kind] selects the handler applied to [target].
 */
@Suppress("UNCHECKED_CAST")
class ClickRouter private constructor(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {

    /**
     * The primary constructor is private and each constructor fixes the kind for one target type,
     * so a kind always arrives with a target of the type its branch casts to. Reusing a number for
     * a second type would make that cast throw ClassCastException.
     */
    constructor(holder: ExpandableViewHolder) : this(6, holder)

    constructor(holder: PromotionHeaderViewHolder) : this(7, holder)

    constructor(fragment: CouponSelectorFragment) : this(0, fragment)

    constructor(fragment: MultiLayerNavigationFragment) : this(9, fragment)

    constructor(fragment: NotifyTabFragment) : this(10, fragment)

    constructor(fragment: CustomMapFragment) : this(11, fragment)

    constructor(fragment: O2OStoreDetailFragment) : this(12, fragment)

    constructor(dialog: PostNotificationDialog) : this(13, dialog)

    constructor(view: ProductCardGridView) : this(16, view)

    constructor(view: ProductCardListView) : this(17, view)

    constructor(button: ProductCardFavButton) : this(18, button)

    constructor(fragment: PxSalePageListMainFragment) : this(23, fragment)

    constructor(activity: SelectRetailStoreActivity) : this(28, activity)

    constructor(view: CartHeaderView) : this(1, view)

    constructor(holder: PromotionItemViewHolder) : this(8, holder)

    constructor(holder: StoreItemViewHolder) : this(19, holder)

    constructor(holder: StoreHeaderViewHolder) : this(20, holder)

    constructor(listener: TipBar.Listener?) : this(21, listener)

    constructor(view: TipView) : this(22, view)

    constructor(listener: (View) -> Unit) : this(14, listener)

    constructor(view: OverlayBanner) : this(24, view)

    constructor(view: OverlayButton) : this(25, view)

    constructor(view: OverlayTip) : this(26, view)

    constructor(view: OverlayAnimator) : this(27, view)

    constructor(dialog: InfoDialog) : this(2, dialog)

    constructor(view: RegularOrderInfoView) : this(15, view)

    constructor(view: RetryView) : this(3, view)

    constructor(view: ActionRowView) : this(4, view)

    constructor(view: BannerView) : this(5, view)

    /**
     * Only kind 14 uses the clicked view; every other branch ignores it and acts on target.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Copies the selector's current choices into the checkout state before requesting
            // Calculate, so the calculation sees them, then leaves the screen. Example: wrappers
            // [Coupon id 5 selected, Checkable id 7 unchecked, no Option selected] store coupon 5,
            // the map {7=false} and option 0L. A null list yields 0L, an empty map and 0L.
            0 -> {
                val fragment = target as CouponSelectorFragment
                val vm = fragment.viewModel
                vm.giftItem.checkoutState().setSelectedCouponId(
                    vm.wrappers.value.orEmpty()
                        .filterIsInstance<CouponWrapper.Coupon>()
                        .firstOrNull { it.isSelected }?.id ?: 0L
                )
                // If an id appears twice, associateTo keeps the later entry.
                vm.giftItem.checkoutState().setCheckedMap(
                    vm.wrappers.value.orEmpty()
                        .filterIsInstance<CouponWrapper.Checkable>()
                        .associateTo(HashMap()) { it.id to it.isChecked }
                )
                vm.giftItem.checkoutState().setSelectedOptionId(
                    vm.wrappers.value.orEmpty()
                        .filterIsInstance<CouponWrapper.Option>()
                        .firstOrNull { it.isSelected }?.id ?: 0L
                )
                vm.giftItem.checkoutState().requestAction(CheckoutRequest.Action.Calculate)
                // activity is null while the fragment is not attached, and the back press is then
                // skipped.
                fragment.activity?.onBackPressed()
            }
            1 -> (target as CartHeaderView).viewModel.refresh()
            2 -> (target as InfoDialog).dismiss()
            3 -> (target as RetryView).viewModel.retry()
            4 -> (target as ActionRowView).listener.onActionClick()
            5 -> (target as BannerView).viewModel.onBannerClick()
            6 -> {
                val holder = target as ExpandableViewHolder
                val item = holder.item
                // A click on an expanded row collapses it; otherwise the row is marked expanded
                // and animated open. With a null item the flag is not recorded, but the arrow turn
                // and the expansion still run.
                if (item?.isExpanded == true) {
                    holder.collapse()
                } else {
                    item?.isExpanded = true
                    holder.rotateArrow(180f)
                    val expandAction = ExpandAction(holder)
                    val transition = AutoTransition()
                    transition.addListener(ExpandTransitionListener(holder))
                    transition.duration = 100L
                    // beginDelayedTransition must run before expandAction changes the layout,
                    // because it captures the start state that the 100 ms AutoTransition animates
                    // from.
                    TransitionManager.beginDelayedTransition(holder.itemView as ViewGroup, transition)
                    expandAction.invoke()
                    TransitionManager.endTransitions(holder.transitionRoot())
                }
            }
            7 -> {
                val fragment = target as PromotionHeaderViewHolder
                // Kinds 7 and 8 show the same mutually exclusive promotion message. They differ
                // only in where the context comes from and which listener receives the button
                // click.
                DialogHelper.showMessage(
                    fragment.context,
                    fragment.context.getString(CartStrings.promotion_mutually_exclusive_dialog_title),
                    fragment.context.getString(CartStrings.promotion_mutually_exclusive_dialog_message),
                    BrivaNorDialogs.onClickListener
                )
            }
            8 -> {
                val holder = target as PromotionItemViewHolder
                DialogHelper.showMessage(
                    holder.itemView.context,
                    holder.itemView.context.getString(CartStrings.promotion_mutually_exclusive_dialog_title),
                    holder.itemView.context.getString(CartStrings.promotion_mutually_exclusive_dialog_message),
                    PromotionDialogs.onClickListener
                )
            }
            9 -> {
                val fragment = target as MultiLayerNavigationFragment
                fragment.activity?.onBackPressed()
            }
            10 -> {
                val fragment = target as NotifyTabFragment
                // Shows a confirm dialog with no title, the mark-all-read text and the OK label;
                // the fragment-bound listener and the cancel listener from NotifyDialogs receive
                // the user's choice.
                ConfirmDialogs.show(
                    fragment.requireContext(),
                    null,
                    fragment.getString(StringRes2.notify_check_mark_all_read),
                    com.facebook.login.LoginPromptClickListener(fragment),
                    fragment.getString(StringRes2.ok),
                    NotifyDialogs.onCancelListener
                )
            }
            11 -> {
                val fragment = target as CustomMapFragment
                // Uses the selected store when there is one and otherwise the first entry of
                // locationList, which must then hold at least one location.
                if (fragment.selectedStore != null) {
                    fragment.startActivity(fragment.createNavigationIntent(fragment.selectedStore!!))
                } else {
                    fragment.startActivity(fragment.createNavigationIntent(fragment.locationList[0]))
                }
            }
            12 -> {
                val fragment = target as O2OStoreDetailFragment
                // Without a loaded store the click does nothing.
                if (fragment.store == null) return
                val location = fragment.store!!
                val playServiceAvailable = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(fragment.requireContext())
                // The map opens only when Play services reports SUCCESS; any other result leaves
                // the click without effect. The single location is wrapped in an ArrayList for the
                // store-map call.
                if (playServiceAvailable == ConnectionResult.SUCCESS) {
                    Navigator.openStoreMap(
                        fragment.activity,
                        ListUtils.toArrayList(arrayOf(location)),
                        CustomMapFragment.ShopType.SHOP_TYPE_DETAIL.description
                    )
                }
            }
            13 -> {
                val dialog = target as PostNotificationDialog
                // The optional callback runs before the dismiss; if it is null, the click only
                // dismisses the dialog.
                dialog.onPositiveClick?.invoke()
                dialog.dismiss()
            }
            14 -> {
                // This unchecked cast of the stored lambda is covered by the class-level
                // suppression, and the clicked view is passed on unchanged.
                val listener = target as (View) -> Unit
                listener(view)
            }
            15 -> {
                val fragment = target as RegularOrderInfoView
                // The destination is given as a fully qualified name in a string, so the compiler
                // does not check it against any class.
                AppContextHolder.buildRoute("com.torlanix.base.router.args.RegularOrderInstructionFragment")
                    .navigate(fragment.context, null)
            }
            // performClick hands the click on to the card's own OnClickListener, so this click
            // acts like a tap on the card itself.
            16 -> (target as ProductCardGridView).performClick()
            17 -> (target as ProductCardListView).performClick()
            18 -> {
                val button = target as ProductCardFavButton
                // Flips the favourite state: a checked button becomes unchecked and an unchecked
                // one becomes checked.
                button.setChecked(!button.isFavChecked)
            }
            19 -> {
                val fragment = target as StoreItemViewHolder
                // The first click on an item flagged pendingExpand only expands it and clears the
                // flag. Selection of storeId is reported from the next click onward.
                if (fragment.item.pendingExpand) {
                    fragment.setExpanded(true)
                    fragment.item.pendingExpand = false
                } else {
                    fragment.listener.onStoreSelected(fragment.item.storeId)
                }
            }
            // The header reports null in place of a store id.
            20 -> (target as StoreHeaderViewHolder).listener.onStoreSelected(null)
            // The listener itself may be null, and then the click is ignored.
            21 -> (target as TipBar.Listener?)?.onCloseClick()
            // TipView's listener is nullable as well.
            22 -> (target as TipView).listener?.onCloseClick()
            23 -> {
                val fragment = target as PxSalePageListMainFragment
                val vm = fragment.salePageViewModel()
                // Toggles the layout: Linear switches to Grid, while Grid or a null value switches
                // to Linear. The event label names the mode being switched to and is sent first.
                // postValue applies the new mode asynchronously on the main thread, so layoutMode
                // still holds the old value right after this call.
                if (vm.layoutMode().value == SalePageListViewModel.LayoutMode.Linear) {
                    vm.sendSwitchModeEvent(vm.contextProvider.context.getString(StringRes2.fa_sale_page_category_switch_mode_grid))
                    vm.layoutMode().postValue(SalePageListViewModel.LayoutMode.Grid)
                } else {
                    vm.sendSwitchModeEvent(vm.contextProvider.context.getString(StringRes2.fa_sale_page_category_switch_mode_list))
                    vm.layoutMode().postValue(SalePageListViewModel.LayoutMode.Linear)
                }
            }
            // Overlay callbacks are optional; a null one turns the click into a no-op.
            24 -> (target as OverlayBanner).onClick?.invoke()
            25 -> (target as OverlayButton).onClick?.invoke()
            26 -> (target as OverlayTip).onClick?.invoke()
            27 -> {
                val view2 = target as OverlayAnimator
                val animator = view2.animator
                // The animation starts only when an animator exists and is idle, so repeated taps
                // do not restart a running animation.
                if (animator != null && !animator.isRunning) {
                    view2.startAnimation()
                }
            }
            28 -> (target as SelectRetailStoreActivity).onBackPressed()
            else -> {
                val vm = target as RetailStoreViewModel
                vm.refreshEvent.value.postValue(RefreshEvent(true))
            }
        }
    }
}
