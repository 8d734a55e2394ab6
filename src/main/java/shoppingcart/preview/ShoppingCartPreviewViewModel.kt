package shoppingcart.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The shopping cart preview: the previews loaded from the cart ([state]), the event fired when
 * there are none ([holder]) and the loading state.
 */
class ShoppingCartPreviewViewModel(val repository: ShoppingCartPreviewRepository = ShoppingCartPreviewRepository()) : ViewModel() {
    val state = DefaultStateInitializer()
    val holder = lazy { MutableLiveData<Unit>() }
    private val loadingState = MutableLiveData<LocationRepository>()

    fun loading() = loadingState

    /** Loads the previews from the cart. */
    fun load() {
        viewModelScope.launch { getShoppingCartPreviewData() }
    }
}
