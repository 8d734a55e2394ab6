package refresh

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Asks a screen's list to load again: [refresh] posts to [refreshEvent], which the list observes.
 * Kept in the ViewModelStore of the screen (or of its activity, to share it with its fragments).
 */
class RefreshController : ViewModel() {

    val refreshEvent = MutableLiveData<Unit>()

    fun refresh() {
        refreshEvent.value = Unit
    }
}
