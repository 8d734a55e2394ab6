package app.search.ui

import rx.SubscriberBase

/** Shows each list of suggestions for the typed text on the search page. */
class QueryObserver(private val viewModel: SearchViewModel) : SubscriberBase<List<String>>() {
    override fun onNext(suggestions: List<String>) {
        viewModel.updateSuggestions(suggestions)
    }
}
