/*
 * Once the view exists, this fetches the shop's "list" coupons through the CDN query and maps each
 * candidate to a PhpCouponItem off the main thread. It then passes the resulting PhpCouponList to
 * a SwitchObserver on the main thread. The ListView made in onCreateView is what showCoupons
 * fills, one text row per coupon. The subscription is kept in loading and disposed in
 * onDestroyView. A failed query shows a long toast, but only while the fragment still has a
 * context.
 */
package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.couponmodel.CouponCandidate
import app.cytero.CouponListMapper
import app.observers2.SwitchObserver
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import refresh.RefreshController

/**
 * The shop's coupon feed (the "list" coupon list). [listType] 0 is the store list (first-download rules
 * apply), 1 shows the feed as it is; SwitchObserver kind 7 filters the feed and hands it to [showCoupons].
 */
class StoreCouponListFragment : Fragment() {

    /**
     * Read from the arguments on every access. If the arguments or the key are missing, the value
     * is 0.
     */
    val listType: Int
        get() = arguments?.getInt(ARG_LIST_TYPE) ?: 0

    /**
     * Set in onCreateView, so reading it before that throws.
     */
    lateinit var viewModel: RefreshController

    /**
     * Set in onCreateView. While it is null, showCoupons returns without doing anything.
     */
    private var listView: ListView? = null

    /**
     * The running CDN subscription, which onDestroyView disposes.
     */
    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[RefreshController::class.java]
        return ListView(inflater.context).also { listView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val observer = SwitchObserver(this)
        val date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        // The first observeOn moves the two map steps onto the computation scheduler. The second
        // observeOn brings the result back to the main thread before the observer or the toast
        // touches the UI.
        loading = TorlaNixApiClient.queryCdn(CouponListQuery(AppConfig.getShopId(), "list"))
            .observeOn(Schedulers.computation())
            .map(CouponListMapper)
            .map { candidates ->
                PhpCouponList().apply {
                    // The cast and filterIsInstance drop every element that is not a
                    // CouponCandidate. When no element is a candidate, the result is an empty feed
                    // rather than an error.
                    feed = (candidates as List<*>).filterIsInstance<CouponCandidate>().map {
                        PhpCouponItem().apply {
                            coupon.kind = it.couponKind
                            // The date fields get the pattern's zero-padded year/month/day text,
                            // while the timestamp fields keep the raw values.
                            start_date = date.format(it.couponUseStartDate)
                            end_date = date.format(it.couponUseEndDate)
                            start_date_timestamp = it.couponUseStartDate
                            end_date_timestamp = it.couponUseEndDate
                        }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer::onChanged) { error ->
                context?.let { Toast.makeText(it, error.localizedMessage ?: error.toString(), Toast.LENGTH_LONG).show() }
            }
    }

    override fun onDestroyView() {
        // Disposing here stops a late result or error from reaching the observer or the toast
        // after the view is gone.
        loading?.dispose()
        super.onDestroyView()
    }

    /** Shows each coupon as its kind and the dates it can be used between. */
    fun showCoupons(coupons: List<PhpCouponItem>) {
        val view = listView ?: return
        // Each row reads as the kind, then the start date, a dash and the end date.
        val rows = coupons.map { "${it.coupon.kind} ${it.start_date} - ${it.end_date}" }
        // A new adapter replaces any rows from an earlier call instead of adding to them.
        view.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, rows)
    }

    companion object {
        /**
         * The argument key that listType reads.
         */
        const val ARG_LIST_TYPE = "StoreCouponListFragment.list.type"
    }
}
