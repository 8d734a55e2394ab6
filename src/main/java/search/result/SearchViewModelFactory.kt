/*
 * Creates SearchResultViewModel from the application and repository it holds, and throws
 * IllegalArgumentException for any other class.
 */
package search.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import searchdata.SearchResultRepository

internal class SearchViewModelFactory(private val application: Application, private val repo: SearchResultRepository) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts SearchResultViewModel or any supertype of it, so the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
            return SearchResultViewModel(application, repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
