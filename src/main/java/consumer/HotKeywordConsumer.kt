package consumer

import app.search.ui.SearchViewModel
import io.reactivex.functions.Consumer
import searchitem.HotKeywordItem

/** Shows the search page's first list: the saved history, then the shop's hot keywords. */
class HotKeywordConsumer(private val viewModel: SearchViewModel) : Consumer<List<String>> {
    override fun accept(keywords: List<String>) {
        viewModel.items.clear()
        viewModel.items.addAll(viewModel.buildItems())
        if (keywords.isNotEmpty()) viewModel.items.add(HotKeywordItem(keywords))
        viewModel.mutableItems.value = viewModel.items
    }
}
