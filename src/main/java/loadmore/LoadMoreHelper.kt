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

    /** Loads the next page of a list. */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = layoutManager.findLastVisibleItemPosition()
        if (last >= layoutManager.itemCount - 1 - threshold) {
            listener.onLoadMore()
        }
    }
}
