/*
 * Holds the search page's rows in items and publishes that same list through mutableItems. Keyword
 * history from SearchHistoryRepo and suggestion strings become SearchItem rows that are spliced in
 * at the front. Recommended products load into mutableResult, with progress reported through
 * mutableState.
 */
package app.search.ui

import analytics.AnalyticsTracker
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.recommend2.RecommendProductWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import searchitem.CodeHistoryItem
import searchitem.CodeItem
import searchitem.HeaderItem
import searchitem.HistoryItem
import searchitem.MoreItem
import searchitem.SearchItem
import searchitem.SuggestionItem
import searchdata.SearchHistoryRepo
import searchdata.SearchResultRepository
import java.util.Locale

class SearchViewModel(
    injectApplication: Application,
    val repo: SearchResultRepository,
    val sharedPreference: SearchHistoryRepo
) : AndroidViewModel(injectApplication) {
    var showMoreItem = false
    val disposables = CompositeDisposable()
    var queryProcessor = PublishProcessor.create<String>()
    var currentQuery = ""
    val mutableState = MutableLiveData<SearchState>()
    val state = mutableState as LiveData<SearchState>
    val items = ArrayList<SearchItem<*>>()
    /**
     * It is set to the items list itself rather than a copy, so observers see later changes to
     * that list too.
     */
    val mutableItems = MutableLiveData<ArrayList<SearchItem<*>>>()
    val itemsLiveData = mutableItems as LiveData<ArrayList<SearchItem<*>>>
    val mutableResult = MutableLiveData(RecommendProductWrapper())

    val historyStore by lazy { SearchHistoryStoreFactory.create() }

    /** The list shown for an empty query: history, hot suggestions and recommendations. */
    val displayItems = ArrayList<Any>()
    val suggestionList = MutableLiveData<List<Any>>()
    val recommendManager = SearchRecommendManager(SearchPageRecommendRepo(injectApplication))

    /** The keyword history block (header, keywords, "more"). */
    fun getHistoryItems(): List<Any> = buildItems()

    /** Loads the recommended products into [mutableResult], with the progress shown when [showProgress]. */
    suspend fun loadRecommendProducts(showProgress: Boolean) {
        if (showProgress) mutableState.value = SearchState.ShowProgress(true)
        mutableResult.value = recommendManager.dataSource.load()
        if (showProgress) mutableState.value = SearchState.ShowProgress(false)
    }

    /**
     * Puts up to three history keywords that contain the trimmed query, ignoring case, at the top
     * of the list, then each suggestion not already shown, with a CodeItem first when the query
     * qualifies. Example: history [shoes, red shoes, bag], query " Shoe " and suggestions [shoes,
     * shoe rack] give rows for shoes, red shoes and shoe rack.
     */
    fun updateSuggestions(
        suggestions: List<String>
    ) {
        removeKeywordItems()
        val historyItems = ArrayList<SearchItem<*>>()
            .apply {
                val duplicatedList = ArrayList<String>()
                loadKeywords().forEach {
                    if (size < 3 &&
                        !currentQuery.isBlank() &&
                        it.lowercase(Locale.getDefault()).contains(
                            currentQuery.trim().lowercase(Locale.getDefault())
                        )
                    ) {
                        add(toKeywordItem(it))
                        duplicatedList.add(it)
                    }
                }
                suggestions.forEach {
                    if (!duplicatedList.contains(it))
                        add(SuggestionItem(it))
                }
            }
        val newItems = ArrayList<SearchItem<*>>().apply {
            // Drops the earlier CodeItem so that code rows do not pile up over keystrokes;
            // removeKeywordItems already cleared the history and suggestion rows.
            items.removeIf(KeywordItemPredicate)
            if (repo.isCodeSearchEnabled()) {
                // The query must be only letters, digits or hyphens, at least four of them: AB-12
                // qualifies, but AB1 and AB 12 do not.
                if (currentQuery.matches(Regex("^[A-Za-z0-9-]{4,}$"))) {
                    add(0, CodeItem(currentQuery))
                }
            }
            addAll(historyItems)
        }
        items.addAll(0, newItems)
        mutableItems.value = items
    }

    /**
     * Returns nothing when there is no history. With three keywords or fewer it gives a header and
     * each keyword. With five and showMoreItem false it gives a header, three rows and
     * MoreItem(false); when the flag is true, all five rows and MoreItem(true).
     */
    @VisibleForTesting
    fun buildItems(): List<SearchItem<*>> {
        val items = ArrayList<SearchItem<*>>()
        val keywords = loadKeywords()
        if (keywords.isEmpty()) {
            return items
        } else {
            // 101 marks the header above the keyword history
            items.add(HeaderItem(101).also {
                it.showPaddingTop = true
            })
            if (keywords.size > 3) {
                for (i in 0 until 3) {
                    items.add(toKeywordItem(keywords[i]))
                }
                if (showMoreItem)
                    items.addAll(buildMoreItems())
                items.add(MoreItem(showMoreItem))
            } else {
                keywords.forEach {
                    val item = toKeywordItem(it)
                    items.add(item)
                }
            }
        }
        return items
    }

    /**
     * Returns the keywords from the fourth onward, read again from storage, and is empty when
     * there are three or fewer.
     */
    fun buildMoreItems(): List<SearchItem<*>> {
        return with(loadKeywords()) {
            ArrayList<SearchItem<*>>().apply {
                for (i in 3 until this@with.size) {
                    add(toKeywordItem(this@with[i]))
                }
            }
        }
    }

    fun loadKeywords(): List<String> {
        return sharedPreference.getHistories().toList()
    }

    fun toKeywordItem(
        keyword: String
    ): SearchItem<String> {
        return if (repo.isCodeSearchEnabled() &&
            keyword.matches(Regex("^@[A-Za-z0-9-]{4,}&$"))
        ) {
            CodeHistoryItem(keyword.substring(1, keyword.length - 1))
        } else {
            HistoryItem(keyword)
        }
    }

    /**
     * Removes the history header and the history, code and more rows but keeps suggestions, and
     * posts only when something was removed.
     */
    fun clearTransientItems() {
        items.filter {
            (it is HeaderItem && it.data == 101) ||
                    (it is HistoryItem || it is MoreItem || it is CodeItem || it is CodeHistoryItem)
        }.toList().also {
            if (it.isNotEmpty()) {
                items.removeAll(it)
                mutableItems.value = items
            }
        }
    }

    /**
     * Removes history, suggestion and code-history rows without posting, so callers must set
     * mutableItems themselves; the header, MoreItem and CodeItem stay.
     */
    fun removeKeywordItems() {
        val splitHistoryItems = items.filter(HistoryItem::class.java::isInstance)
        items.removeAll(
            splitHistoryItems
                .plus(items.filter(SuggestionItem::class.java::isInstance))
                .plus(items.filter(CodeHistoryItem::class.java::isInstance))
        )
    }

    fun trackSearch(s: String?, ev: String?, el: String?) {
        AnalyticsTracker.getInstance().sendEvent(s, ev, el)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
