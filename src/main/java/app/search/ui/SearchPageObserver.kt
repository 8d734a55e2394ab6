/*
 * Applies LiveData values to the search page fragment, and the eventType set at construction picks
 * the branch. Type 0 reads the value as a SearchState, then toggles the progress bar or scrolls
 * the list. Type 1 reads it as the new item list and diffs it into the adapter. Any other type
 * refreshes suggestions and redraws the first RecommendItem.
 */
package app.search.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.torlanix.search.SearchPageFragment
import searchitem.RecommendItem
import searchitem.SearchItem
import java.util.ArrayList

class SearchPageObserver(
    private val fragment: SearchPageFragment,
    private val eventType: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (eventType) {
            0 -> {
                // A null value does nothing, and a value that is not a SearchState fails the cast.
                when (val stateData = data as SearchState?) {
                    is SearchState.ShowProgress -> {
                        if (stateData.showProgress) {
                            fragment.progressBar.visibility = View.VISIBLE
                        } else {
                            fragment.progressBar.visibility = View.GONE
                        }
                    }

                    is SearchState.ScrollToPosition -> {
                        fragment.recyclerView.smoothScrollToPosition(stateData.scrollPosition)
                    }

                    null -> Unit
                }
            }

            1 -> {
                val adapter = fragment.adapter
                val oldItems = ArrayList<SearchItem<*>>()
                val newItems = ArrayList<SearchItem<*>>()
                // The old rows are copied before the adapter list is replaced, so the diff
                // compares the real previous contents and not the new list against itself.
                oldItems.addAll(adapter.items)
                if (data != null) {
                    @Suppress("UNCHECKED_CAST")
                    newItems.addAll(data as ArrayList<SearchItem<*>>)
                }
                adapter.items.clear()
                adapter.items.addAll(newItems)
                // The new list is passed first and the old list second, and the adapter already
                // holds the new rows when the updates are dispatched.
                DiffUtil.calculateDiff(adapter.DiffCallback(newItems, oldItems)).dispatchUpdatesTo(adapter)
            }

            else -> {
                fragment.suggestViewModel.refresh()
                val adapter = fragment.adapter
                for (i in 0 until adapter.items.size) {
                    if (adapter.items[i] is RecommendItem) {
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }
}
