package app.observers

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData that its owner writes to and screens observe: the holders, view models and event
 * sources of the app all hand one of these out.
 */
open class LiveDataSource<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)
}
