package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.torlanix.R

/**
 * The coupon screen: tabs for the shop's coupon list, the member's e-coupons and their history
 * (tab 0, 1, 2). A coupon link picks the tab (app.observers2.SwitchObserver kind 5).
 */
class CouponMainFragment : Fragment() {

    lateinit var mTabLayout: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mTabLayout = TabLayout(inflater.context)
        for (title in intArrayOf(R.string.coupon_tab_list, R.string.coupon_tab_my_ecoupon, R.string.coupon_tab_history)) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title))
        }
        return mTabLayout
    }
}
