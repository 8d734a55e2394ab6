package store

import androidx.lifecycle.MutableLiveData

/** A value the search page watches: a change in the saved history is posted here. */
class HistoryStore<T> : MutableLiveData<T>()
