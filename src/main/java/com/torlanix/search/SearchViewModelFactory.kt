/*
 * Lets a ViewModelProvider build a SearchViewModel that needs constructor arguments: the provider
 * calls create with the requested class, and the factory hands over the three objects it holds.
 */
package com.torlanix.search

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.ui.SearchViewModel
import searchdata.SearchHistoryRepo
import searchdata.SearchResultRepository

/** Builds the search page's [SearchViewModel] from its repository and the saved history. */
class SearchViewModelFactory(
    private val application: Application,
    private val repo: SearchResultRepository,
    private val history: SearchHistoryRepo,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            return SearchViewModel(application, repo, history) as T
        }
        // Only SearchViewModel or one of its supertypes passes the check above; any other
        // requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
