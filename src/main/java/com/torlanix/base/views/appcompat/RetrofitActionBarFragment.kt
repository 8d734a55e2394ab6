package com.torlanix.base.views.appcompat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * An [ActionBarFragment] that calls the API: holds its running requests and disposes them when
 * the fragment is destroyed.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {

    private val compositeDisposable = CompositeDisposable()

    /** Subscriptions of views owned by this fragment (e.g. forms), cleared with the fragment. */
    val mCompositeDisposableHelper = app.rx.CompositeDisposableHelper()

    /** Keeps [disposable] until the fragment is destroyed. */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        mCompositeDisposableHelper.compositeDisposable.clear()
        super.onDestroy()
    }
}
