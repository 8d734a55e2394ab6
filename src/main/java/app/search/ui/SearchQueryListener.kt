/*
 * Handles typing and submitting in the page's SearchView, and uses suggestState to move the
 * fragment between the empty-query history view and the suggestion view. Each change feeds the
 * query to the view model's processor, which switches to suggestions for the latest query.
 * Submitting completes that processor, logs the search and runs it.
 */
package app.search.ui

import android.app.Application
import androidx.appcompat.widget.SearchView
import base.R
import com.torlanix.search.SearchPageFragment
import device.DeviceState
import io.reactivex.processors.PublishProcessor
import keyboard.KeyboardUtils
import suggest.SuggestionMapper

class SearchQueryListener(
    private val fragment: SearchPageFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(query: String): Boolean {
        // When the query becomes empty, history and suggestion rows are swapped for a rebuilt
        // history block at the top, and the state is reset to 0.
        if (query.isEmpty() && fragment.suggestState == fragment.readyState) {
            fragment.searchViewModel.removeKeywordItems()
            fragment.searchViewModel.items.addAll(0, fragment.searchViewModel.buildItems())
            fragment.searchViewModel.mutableItems.value = fragment.searchViewModel.items
            fragment.suggestState = 0
        } else if (query.isNotEmpty() && fragment.suggestState == 0) {
            fragment.searchViewModel.clearTransientItems()
            fragment.suggestState = fragment.readyState
        }
        fragment.searchViewModel.apply {
            // Submitting completes the processor, which leaves it with no subscriber, so the next
            // keystroke creates and subscribes a new one.
            if (!queryProcessor.hasSubscribers()) {
                queryProcessor = PublishProcessor.create()
                disposables.add(queryProcessor
                    .switchMap(SuggestionMapper(this))
                    .subscribeWith(QueryObserver(this))
                )
            }
            queryProcessor.onNext(query)
            currentQuery = query
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            fragment.searchViewModel.apply {
                queryProcessor.onComplete()
                trackSearch(
                    getApplication<Application>().getString(R.string.ga_data_category_search),
                    getApplication<Application>().getString(R.string.ga_data_action_search_search),
                    it
                )
            }
            fragment.searchWithOptionalFlag(it, true, R.string.fa_search)
        }
        if (DeviceState.isKeyboardShown()) {
            KeyboardUtils.hideKeyboard(fragment.activity)
        }
        // Returning false lets the SearchView also run its default submit action.
        return false
    }
}
