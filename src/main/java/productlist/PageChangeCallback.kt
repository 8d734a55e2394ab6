package productlist

import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The image pager moved to another picture: the first screen keeps its index. */
class PageChangeCallback(private val fragment: ProductFirstScreenFragment) {

    fun onPageChanged(index: Int) {
        fragment.currentPageIndex = index
    }
}
