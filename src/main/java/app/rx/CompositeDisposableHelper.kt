package app.rx

import io.reactivex.disposables.CompositeDisposable

/** Holds the subscriptions of one owner, so that they can be cleared or disposed together. */
class CompositeDisposableHelper {

    /** The owner's subscriptions. */
    val compositeDisposable = CompositeDisposable()
}
