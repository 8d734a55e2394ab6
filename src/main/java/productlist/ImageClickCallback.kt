package productlist

import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A picture of the image pager was tapped: the host shows the pictures large. */
class ImageClickCallback(private val fragment: ProductFirstScreenFragment) {

    fun onImageClick(imageUrls: List<String>, index: Int) {
        fragment.pageListener?.onImageClick(imageUrls, index)
    }
}
