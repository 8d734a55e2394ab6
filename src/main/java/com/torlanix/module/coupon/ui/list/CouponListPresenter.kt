package com.torlanix.module.coupon.ui.list

import androidx.lifecycle.MutableLiveData

/** Drives a coupon list's loading indicator. */
class CouponListPresenter {
    val isLoading = MutableLiveData(false)

    fun showLoading(show: Boolean) {
        isLoading.value = show
    }
}
