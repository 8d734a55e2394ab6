package cyletix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CyleTixViewModelFactory(
    private val repository: GiftPromotionRepository,
) : ViewModelProvider.Factory {

    /**
     * The cast holds because the check ensures T is CyleTixViewModel or one of its
     * supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CyleTixViewModel::class.java)) {
            return CyleTixViewModel(repository) as T
        }
        // Any other class, including unrelated ViewModels, is rejected.
        throw IllegalArgumentException(
            "Unknown ViewModel class: ${modelClass.name}",
        )
    }
}
