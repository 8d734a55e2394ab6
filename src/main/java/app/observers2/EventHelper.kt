package app.observers2

import androidx.lifecycle.MutableLiveData

/** Fires a LiveData used as an event: it posts the value it holds again, so observers are told. */
object EventHelper {
    @JvmStatic
    fun <T> call(event: MutableLiveData<T>) {
        event.postValue(event.value)
    }

    /** Fires the event that a flow holds, as [call] does. */
    @JvmStatic
    fun <T> collect(event: MutableLiveData<T>) {
        call(event)
    }

    /** Tells the observers of [event] that it happened. */
    @JvmStatic
    fun trigger(event: MutableLiveData<Unit>) {
        event.postValue(Unit)
    }
}
