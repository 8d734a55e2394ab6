/*
 * Builds its screen in code on a vertical LinearLayout: the code field, an apply button, then a
 * list of coupon rows. Taps go to the view model, and the coupon list, the done and alert events
 * and the applied-code event come back through LiveData observed for the view's lifetime.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.observers.DispatchObserver
import app.ui.listeners.CouponSelectorObserver
import app.ui.listeners.CouponSelectorRepo
import app.ui.listeners.LocationListState
import app.ui.listeners.RepoViewModelFactory
import com.torlanix.module.coupon.model.MemberCoupon
import com.torlanix.module.coupon.service.MemberCouponService
import couponres.R

/**
 * The coupon picker of the checkout page: the member's coupons and a code field. A pick is
 * confirmed on an alert, then the picker goes back; the code field is cleared after each code is
 * applied.
 */
class CouponSelectorFragment : Fragment() {

    /**
     * viewModels keeps this instance across configuration changes, so the factory and its
     * MemberCouponService repository are created only once per fragment scope.
     */
    val viewModel by viewModels<LocationListState> { RepoViewModelFactory(CouponSelectorRepo(MemberCouponService.create())) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root = view as LinearLayout
        val code = EditText(requireContext()).apply { setHint(R.string.coupon_selector_code_hint) }
        root.addView(code)
        root.addView(Button(requireContext()).apply {
            setText(R.string.coupon_selector_apply)
            // The field is read at click time, so whatever text is there now is applied, and
            // confirmMessage goes in as a function reference for the view model to call.
            setOnClickListener { viewModel.onApplyCode(code.text.toString(), ::confirmMessage) }
        })
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(list)

        viewModel.coupons.observe(viewLifecycleOwner) { coupons ->
            list.removeAllViews()
            coupons.forEach { coupon ->
                list.addView(TextView(requireContext()).apply {
                    text = coupon.title
                    setPadding(24, 24, 24, 24)
                    // The confirm text is built when the row is tapped, from that coupon's title.
                    setOnClickListener { viewModel.onSelect(coupon, confirmMessage(coupon)) }
                })
            }
        }
        viewModel.done.observe(viewLifecycleOwner, CouponSelectorObserver(this, 0))
        viewModel.alert.observe(viewLifecycleOwner, CouponSelectorObserver(this, 1))
        viewModel.codeApplied.observe(viewLifecycleOwner, DispatchObserver(this, code))
        // This runs on every new view, so the coupons are fetched again whenever the view is
        // recreated.
        viewModel.load()
    }

    private fun confirmMessage(coupon: MemberCoupon) = getString(R.string.coupon_selector_confirm, coupon.title)
}
