package productlist

import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The first screen scrolled: the host learns whether the image pager is mostly out of view. */
class ScrollChangeListener(private val fragment: ProductFirstScreenFragment) : ProductRecyclerView.OnScrollChangeListener {

    override fun onScrollChanged(scrollY: Int) {
        fragment.productListener?.onScrollChanged(fragment.isScrolledPastThreshold())
    }
}
