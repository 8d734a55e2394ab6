package com.torlanix.retrofit.calladapter

import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** The app's Rx call adapter: service methods may return Flowable, Observable, Single, Maybe or Completable. */
object NyRxJava2CallAdapterFactory {
    @JvmStatic
    fun create(): CallAdapter.Factory = RxJava2CallAdapterFactory.create()
}
