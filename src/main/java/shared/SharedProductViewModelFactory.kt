/*
 * Hands a ViewModelProvider a SharedProductViewModel built over the page's ProductPageState.
 */
package shared

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pagestate.ProductPageState

/** Makes the [SharedProductViewModel] over the page's [productPageState]. */
class SharedProductViewModelFactory(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val productPageState: ProductPageState
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype such as ViewModel, so that
        // request gets this model too.
        if (modelClass.isAssignableFrom(SharedProductViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SharedProductViewModel(productPageState) as T
        }
        // Any other requested class fails at once instead of returning a model of the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
