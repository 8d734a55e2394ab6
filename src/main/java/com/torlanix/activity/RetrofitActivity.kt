package com.torlanix.activity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the screens that call the API: holds the screen's running requests and disposes them
 * when the screen is destroyed, so no answer arrives at a dead screen.
 */
open class RetrofitActivity : NyBaseDrawerActivity() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Set once this screen has asked for the screenshot-detection permission, so it asks at most
     * once while it lives.
     */
    var pendingFlag = false

    /** Keeps [disposable] until the screen is destroyed. */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
