/*
 * Gives ViewModelProvider a LocationListState built on the supplied repo and rejects any other
 * requested class with IllegalArgumentException.
 */
package app.ui.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RepoViewModelFactory constructor(
        val repo: CouponSelectorRepo
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of LocationListState.
        if (modelClass.isAssignableFrom(LocationListState::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocationListState(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
