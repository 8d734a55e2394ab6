package app.observers2

import androidx.lifecycle.MutableLiveData

/** Fires a LiveData used as an event: it posts the value it holds again, so observers are told. */
object EventHelper {
    @JvmStatic
    fun <T> call(event: MutableLiveData<T>) {
        event.postValue(event.value)
    }

    /** Tells the observers of [event] that it happened. */
    @JvmStatic
    fun trigger(event: MutableLiveData<Unit>) {
        event.postValue(Unit)
    }
}
