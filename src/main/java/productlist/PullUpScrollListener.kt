package productlist

import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The first screen scrolled to its end: the host goes on to the product's details. */
class PullUpScrollListener(private val fragment: ProductFirstScreenFragment) : ProductRecyclerView.OnScrollChangeListener {

    override fun onScrollChanged(scrollY: Int) {
        if (!fragment.recyclerView.canScrollVertically(1)) {
            fragment.pageListener?.onPullUp()
        }
    }
}
