package app.rx

import io.reactivex.Flowable
import io.reactivex.Observable

/** Turns the GraphQL clients' flowables into observables, for callers that schedule observables. */
object RxAdapter {

    @JvmStatic
    fun <T : Any> from(flowable: Flowable<T>): Observable<T> = flowable.toObservable()
}
