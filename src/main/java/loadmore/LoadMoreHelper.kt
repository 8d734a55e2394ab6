package loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks [listener] for the next page when a list is scrolled down to within [threshold] rows of
 * its end.
 */
class LoadMoreHelper(
    private val listener: OnLoadMoreListener,
    private val threshold: Int = 3
) : RecyclerView.OnScrollListener() {

    /** A page that loads its next page itself; see the [Callback] constructor. */
    interface Callback {
        fun loadMore()
    }

    /**
     * Asks [callback] for the next page at most once per list length (default threshold when
     * [threshold] is null); [reset] allows asking again, e.g. after the list was rebuilt.
     */
    constructor(callback: Callback, threshold: Int?) : this(
        object : OnLoadMoreListener {
            override fun onLoadMore() = callback.loadMore()
        },
        threshold ?: 3,
    ) {
        oncePerCount = true
    }

    private var oncePerCount = false
    private var requestedCount = -1

    /** Forgets the list length last asked at. */
    fun reset() {
        requestedCount = -1
    }

    /** Loads the next page of a list. */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = layoutManager.findLastVisibleItemPosition()
        if (last >= layoutManager.itemCount - 1 - threshold) {
            if (oncePerCount) {
                if (layoutManager.itemCount == requestedCount) return
                requestedCount = layoutManager.itemCount
            }
            listener.onLoadMore()
        }
    }
}
