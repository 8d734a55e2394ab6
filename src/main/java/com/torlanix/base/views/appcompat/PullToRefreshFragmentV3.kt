package com.torlanix.base.views.appcompat

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import display.ElevationUtils

/**
 * Base of the list screens that reload on a pull-down: the subclass assigns [swipeRefreshLayout]
 * from its layout and calls [setupPullToRefresh]; a pull then calls [onRefresh], and reaching the
 * end of the list calls [onLoadMore].
 */
abstract class PullToRefreshFragmentV3 : RetrofitActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    protected var swipeRefreshLayout: SwipeRefreshLayout? = null

    /** How far the page lifts its bars; see [ElevationUtils]. */
    protected open fun getElevationLevel(): ElevationUtils = ElevationUtils.LevelOne

    /** Hooks the pull gesture to [onRefresh] and stops the spinner once the refresh has started. */
    protected open fun setupPullToRefresh() {
        swipeRefreshLayout?.setOnRefreshListener {
            swipeRefreshLayout?.isRefreshing = false
            onRefresh()
        }
    }

    /** Stops the pull-to-refresh spinner. */
    fun stopRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /** Loads the next page of the list. */
    open fun onLoadMore() {}
}
