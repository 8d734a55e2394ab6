package zenmetix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.MemberZoneRepository

class BrivaNorViewModelFactory(
    private val repo: MemberZoneRepository,
) : ViewModelProvider.Factory {

    /**
     * The cast is sound because the check guarantees T is BrivaNorViewModelV3 or a supertype.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(BrivaNorViewModelV3::class.java)) {
            return BrivaNorViewModelV3(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass)
    }
}
