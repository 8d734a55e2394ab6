package app

import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The image pager's share tap: handed to the product page host. */
class ShareClickCallback(private val fragment: ProductFirstScreenFragment) {

    fun onShareClick() {
        fragment.productListener?.onShareClick()
    }
}
