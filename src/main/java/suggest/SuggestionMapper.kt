package suggest

import app.search.ui.SearchViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * The suggestions for a typed text, fetched off the main thread and delivered on it (after the
 * listener has kept the text as the current query); none for a blank text or a failed call.
 */
class SuggestionMapper(private val viewModel: SearchViewModel) : Function<String, Publisher<List<String>>> {
    override fun apply(query: String): Publisher<List<String>> =
        if (query.isBlank()) Flowable.just(emptyList())
        else viewModel.repo.loadSuggestions(query.trim()).onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
