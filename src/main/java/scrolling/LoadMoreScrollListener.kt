package scrolling

import androidx.recyclerview.widget.RecyclerView
import loadmore.LoadMoreHelper

/** Passes a list's scrolling on to its [LoadMoreHelper], which asks for the next page near the end. */
class LoadMoreScrollListener(private val helper: LoadMoreHelper) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        helper.onScrolled(recyclerView, dx, dy)
    }
}
