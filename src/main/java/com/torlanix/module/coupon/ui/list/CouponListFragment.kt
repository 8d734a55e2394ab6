/*
 * Shows the member's e-coupons as a scrolling column of ticket views. Once the view exists, it
 * fetches the member's coupons for the configured shop and stored member code, maps each coupon to
 * a ticket and rebuilds the column. If the fetch fails, the column shows the error text instead. A
 * ticket that has a detail target opens the coupon detail route when tapped.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.core.PreferenceStore
import app.coupon.list.CouponTicketTarget
import app.coupon.list.MyCouponListTicket
import com.torlanix.module.coupon.service.MemberCouponService
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.CouponRoutes
import couponres.R
import couponticket.CouponTicketInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The member's e-coupons of the list type [ARG_LIST_TYPE] names, one ticket each; a ticket opens its coupon's detail. */
class CouponListFragment : Fragment() {

    /**
     * Created in onCreateView, this is the one container that both tickets and messages are added
     * to.
     */
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle scope cancels the request when the view is destroyed, so nothing is
        // added to a dead layout.
        viewLifecycleOwner.lifecycleScope.launch {
            val coupons = runCatching {
                MemberCouponService.create().getMemberCoupons(AppConfig.getShopId(), PreferenceStore().getMemberCode().orEmpty(), arguments?.getString(ARG_LIST_TYPE)).Data
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                // Cancellation is rethrown just above, so a destroyed view shows no error. Any
                // other failure shows its localized message, or the error's string form when it
                // has none.
                list.removeAllViews()
                list.addView(TextView(requireContext()).apply { text = error.localizedMessage ?: error.toString() })
                return@launch
            }.orEmpty()
            // A null Data becomes an empty list, which show() turns into the empty-list message.
            val tickets = coupons.map {
                MyCouponListTicket(
                    CouponTicketInfo(it.title, it.value, it.period),
                    CouponTicketTarget.TicketDetailTarget(it.couponId, it.slaveId, it.title),
                )
            }
            show(tickets)
        }
    }

    private fun show(tickets: List<MyCouponListTicket>) {
        list.removeAllViews()
        if (tickets.isEmpty()) {
            list.addView(TextView(requireContext()).apply { setText(R.string.coupon_list_empty) })
        }
        tickets.forEach { ticket ->
            list.addView(CouponTicketView(requireContext()).apply {
                setPadding(24, 24, 24, 24)
                setup(ticket.ticketInfo)
                // Only tickets with a detail target are clickable. The route receives the ticket
                // id as text, the sequence number and the fixed origin "arg_from_my_ecoupon".
                ticket.detailTarget?.let { target ->
                    setOnClickListener {
                        CouponRoutes.couponDetail(target.ticketId.toString(), target.sequenceNo, "arg_from_my_ecoupon").navigate(context)
                    }
                }
            })
        }
    }

    companion object {
        /** The list type the list asks for: "myecoupon" or "ecouponhistory". */
        const val ARG_LIST_TYPE = "CouponListFragment.list.type"
    }
}
