/*
 * Relays RecyclerView scroll events to a tab bar scroll listener.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import scrolling.TabBarScrollListener

/** Hands a RecyclerView's scrolls to a [TabBarScrollListener]. */
class RecyclerScrollAdapter(private val listener: TabBarScrollListener) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only the vertical distance is passed on; dx is dropped.
        listener.onScrolled(dy)
    }
}
