package zenmetix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import member.MemberHelper

class BrivaNorViewModelFactory(
    private val memberHelper: MemberHelper,
) : ViewModelProvider.Factory {

    /**
     * The cast is sound because the check guarantees T is BrivaNorViewModelV3 or a supertype.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(BrivaNorViewModelV3::class.java)) {
            return BrivaNorViewModelV3(memberHelper) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass)
    }
}
