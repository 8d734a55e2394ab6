package retailstore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The retail store picker's state; [refreshEvent] tells its list to load again. */
class RetailStoreViewModel : ViewModel() {
    val refreshEvent = lazy { MutableLiveData<RefreshEvent>() }
}
