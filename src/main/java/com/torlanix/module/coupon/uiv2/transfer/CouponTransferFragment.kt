/*
 * Shows a coupon transfer form as a full-screen bottom sheet that cannot be dragged. newInstance
 * writes the ticket info as JSON, with its content note cleared, into the arguments along with the
 * two coupon ids. onCreate reads them back into the view model and hides the ticket badge.
 * onViewCreated styles the toolbar, builds the hint text and wires the submit button to
 * onClickSend with the phone input's text. It then observes the view model's ticket, result, error
 * and loading data and starts loadData(true).
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.ui.view.ticket.TicketBadgeVisibility
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import couponres.R
import couponticket.CouponTicketBadge
import couponticket.CouponTicketInfo
import coupontransfer.CouponTransferViewModel
import coupontransfer.CouponTransferViewModelFactory
import kotlinx.coroutines.launch
import theme.ThemeKeys
import couponres.R.color as UiColorResources
import theming.IconFactory
import theme.ThemeManager
import app.ui.helpers.BulletColorfulText
import app.ui.helpers.BulletColorfulTextFormatter
import viewutils.hideKeyboard
import viewutils.lazyFindChildView
import viewutils.lazyFindFragmentView

@StabilityInferred(parameters = 0)
internal class CouponTransferFragment : NyBottomSheetDialogFragment() {

    /**
     * Read only inside callbacks registered in onViewCreated, so the fragment's view exists
     * whenever this is accessed.
     */
    private val phoneInputView by lazyFindFragmentView<PhoneInputView>(this, R.id.coupon_transfer_phone_input)

    /**
     * The view model is created on first access, which is in onCreate, while the fragment is
     * attached and requireContext() succeeds.
     */
    private val viewModel by viewModels<CouponTransferViewModel> {
        CouponTransferViewModelFactory(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no ticket JSON, onCreate stops here: the ids and ticket info are never set, but
        // onViewCreated still builds the screen and calls loadData.
        val ticketInfo = arguments?.getString(ARG_TICKET_INFO) ?: return
        val transferViewModel = viewModel
        val ticketViewInfo: CouponTicketInfo = Gson().fromJson(ticketInfo, CouponTicketInfo::class.java)
        // Arguments are known to be non-null at this point, so these are never null;
        // Bundle.getLong gives 0 for a missing key.
        val couponId = arguments?.getLong(ARG_COUPON_ID)
        val couponSlaveId = arguments?.getLong(ARG_COUPON_SLAVE_ID)
        transferViewModel.couponId = couponId
        transferViewModel.couponSlaveId = couponSlaveId
        // The badge is hidden on the transfer page
        transferViewModel.mutableTicketInfo.value =
            ticketViewInfo.copy(badge = CouponTicketBadge("", TicketBadgeVisibility.Gone))
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Dragging is turned off so a downward swipe cannot close the form; only the toolbar close
        // button or another dismiss path does.
        bottomSheetDialog?.setDraggable(false)

        val fullHeight = inflater.context.resources.displayMetrics.heightPixels

        val root = inflater.inflate(R.layout.fragment_coupon_transfer, container, false)
        // The root's height is the screen height in pixels, so on a 2400 px tall display the
        // content is 2400 px tall and fills the sheet.
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fullHeight)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hides the keyboard when the sheet closes, since the phone field may still hold focus.
        setOnDismissAction {
            requireContext().hideKeyboard(requireView())
        }

        val ticketView = requireView().findViewById<CouponTicketView>(R.id.coupon_transfer_ticket_view)
        // Observers tied to viewLifecycleOwner stop when the view is destroyed and are registered
        // again if it is recreated.
        viewModel.ticketInfo.observe(viewLifecycleOwner) {
            ticketView.setupUI(it)
        }

        val actionToolbar = requireView().findViewById<Toolbar>(
            R.id.coupon_transfer_toolbar
        )
        val themeManager = ThemeManager.getInstance()

        actionToolbar.background = ColorDrawable(ThemeManager.getInstance().backgroundColor)
        actionToolbar.setTitleTextAppearance(actionToolbar.context, R.style.MyTitleText)
        actionToolbar.setTitleTextColor(
            themeManager.getThemeColor(
                ThemeKeys.toolbarTitleColorKey(),
                UiColorResources.default_sub_theme_color
            )
        )
        actionToolbar.title = getString(R.string.coupon_transfer_page_title)
        actionToolbar.navigationIcon = IconFactory.createIcon(
            actionToolbar.context,
            null,
            R.string.icon_common_close,
            color = themeManager.getThemeColor(
                ThemeKeys.navigationIconColorKey(),
                R.color.default_sub_theme_color
            )
        )
        actionToolbar.setNavigationOnClickListener {
            // dismissAllowingStateLoss lets the close button work even after the fragment's state
            // has been saved.
            dismissAllowingStateLoss()
        }

        val description = requireView().findViewById<TextView>(R.id.coupon_transfer_description)
        // One unbulleted title followed by two bulleted hint lines.
        description.text = BulletColorfulTextFormatter().buildBulletedText(
            bulletList = listOf(
                BulletColorfulText(
                    text = getString(R.string.coupon_transfer_page_hint_title),
                    hasBullet = false,
                ),
                BulletColorfulText(
                    text = getString(R.string.coupon_transfer_page_hint1),
                    hasBullet = true,
                ),
                BulletColorfulText(
                    text = getString(R.string.coupon_transfer_page_hint2),
                    hasBullet = true,
                )
            ),
            itemBulletColorfulCharString = requireContext().getColor(R.color.cms_color_black_20),
            displayMetrics = requireContext().resources.displayMetrics
        )

        // Each result shows a dialog whose only button has a null listener, so it just closes the
        // dialog.
        viewModel.result.observe(viewLifecycleOwner) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(it)
                .setPositiveButton(R.string.coupon_transfer_action_sure, null)
                .show()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // An empty message hides the error hint instead of showing blank text.
            phoneInputView.showError(it)
        }

        val progressBar = requireView().findViewById<View>(R.id.coupon_transfer_progress_bar)
        viewModel.loading.observe(viewLifecycleOwner) {
            progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Found lazily in the inflated view, so it is looked up on first use in the next line.
        val submitButton by lazyFindChildView<TextView>(view, R.id.coupon_transfer_submit_button)
        submitButton.background = themeManager.getSubmitButtonBackground(view.context)
        submitButton.setTextColor(themeManager.submitButtonTextColor)
        submitButton.setOnClickListener {
            viewModel.onClickSend(phoneInputView.getCurrentInput())
        }

        val transferViewModel = viewModel
        // This runs on every onViewCreated, so a recreated view triggers a new load. It runs in
        // the view model's scope rather than the view's, so it is not cancelled when the view is
        // destroyed.
        transferViewModel.viewModelScope.launch {
            transferViewModel.loadData(true)
        }
    }

    companion object {

        private const val ARG_TICKET_INFO = "CouponTransferFragment.arg.ticketInfo"
        private const val ARG_COUPON_ID= "CouponTransferFragment.arg.couponId"
        private const val ARG_COUPON_SLAVE_ID = "CouponTransferFragment.arg.couponSlaveId"

        @JvmStatic
        fun newInstance(couponTicketInfo: CouponTicketInfo, couponId: Long, couponSlaveId: Long): CouponTransferFragment {
            return CouponTransferFragment().apply {
                // The note is set to null before serializing, so it never reaches the arguments or
                // the transfer screen.
                arguments = Bundle().also { args ->
                    args.putString(
                        ARG_TICKET_INFO,
                        Gson().toJson(
                            couponTicketInfo.copy(
                                content = couponTicketInfo.content.copy(
                                    note = null,
                                )
                            )
                        )
                    )
                    args.putLong(ARG_COUPON_ID, couponId)
                    args.putLong(ARG_COUPON_SLAVE_ID, couponSlaveId)
                }
            }
        }
    }
}
