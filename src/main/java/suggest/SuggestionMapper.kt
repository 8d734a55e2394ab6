package suggest

import app.search.ui.SearchViewModel
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/** The suggestions for a typed text from the backend; none for a blank text or a failed call. */
class SuggestionMapper(private val viewModel: SearchViewModel) : Function<String, Publisher<List<String>>> {
    override fun apply(query: String): Publisher<List<String>> =
        if (query.isBlank()) Flowable.just(emptyList())
        else viewModel.repo.loadSuggestions(query.trim()).onErrorReturnItem(emptyList())
}
