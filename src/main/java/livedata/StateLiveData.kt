package livedata

import androidx.lifecycle.MutableLiveData

/** A LiveData that always holds a state, starting with [initial]. */
class StateLiveData<T>(initial: T) : MutableLiveData<T>(initial)
