package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.observers2.SwitchObserver
import c3.ModuleRegistry
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import couponscheme.CouponScheme

/**
 * The coupon screen: tabs for the shop's coupon list, the member's e-coupons and their history
 * (tab 0, 1, 2), each above its own list. A coupon link picks the tab ([ARG_STOP_BY], through
 * app.observers2.SwitchObserver kind 5).
 */
class CouponMainFragment : Fragment() {

    lateinit var mTabLayout: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mTabLayout = TabLayout(inflater.context)
        for (title in intArrayOf(R.string.coupon_tab_list, R.string.coupon_tab_my_ecoupon, R.string.coupon_tab_history)) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title))
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mTabLayout)
            addView(FrameLayout(inflater.context).apply { id = R.id.content_fragment_container })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showList(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        SwitchObserver(this).onChanged(CouponScheme(CouponScheme.Args(arguments?.getString(ARG_STOP_BY))))
        if (savedInstanceState == null && mTabLayout.selectedTabPosition == 0) showList(0)
    }

    /** Shows tab [position]'s list: the shop's coupons, or the member's coupons of that tab's list type. */
    private fun showList(position: Int) {
        val list = if (position == 0) {
            StoreCouponListFragment()
        } else {
            childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, ModuleRegistry.getCouponModule().getListFragmentName()!!)
                .apply { arguments = bundleOf(CouponListFragment.ARG_LIST_TYPE to LIST_TYPES[position]) }
        }
        childFragmentManager.beginTransaction().replace(R.id.content_fragment_container, list).commit()
    }

    companion object {
        /** The tab a coupon link stops by: "list", "myecoupon" or "ecouponhistory". */
        const val ARG_STOP_BY = "stopByScheme"

        /** Each tab's list type, as its link's stop-by scheme names it. */
        private val LIST_TYPES = arrayOf("list", "myecoupon", "ecouponhistory")
    }
}
