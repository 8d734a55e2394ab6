package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Helpers for LiveData values that are changed in place.
 */
object LiveDataUtils {
    /**
     * Sets the current value again, so every active observer is told once more. Must be called on
     * the main thread.
     */
    @JvmStatic
    fun <T> notifyObserver(liveData: MutableLiveData<T>) {
        liveData.value = liveData.value
    }
}
