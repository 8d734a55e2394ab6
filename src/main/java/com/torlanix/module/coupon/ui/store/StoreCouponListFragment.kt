package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.data.model.php.PhpCouponItem
import refresh.RefreshController

/**
 * The shop's coupon feed. [listType] 0 is the store list (first-download rules apply), 1 shows the
 * feed as it is; SwitchObserver kind 7 filters the feed and hands it to [showCoupons].
 */
class StoreCouponListFragment : Fragment() {

    val listType: Int
        get() = arguments?.getInt(ARG_LIST_TYPE) ?: 0

    lateinit var viewModel: RefreshController

    private var listView: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[RefreshController::class.java]
        return ListView(inflater.context).also { listView = it }
    }

    /** Shows each coupon as its kind and the dates it can be used between. */
    fun showCoupons(coupons: List<PhpCouponItem>) {
        val view = listView ?: return
        val rows = coupons.map { "${it.coupon.kind} ${it.start_date} - ${it.end_date}" }
        view.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, rows)
    }

    companion object {
        const val ARG_LIST_TYPE = "StoreCouponListFragment.list.type"
    }
}
