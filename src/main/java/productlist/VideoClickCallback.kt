package productlist

import navigation.FragmentNavigator
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A video of the image pager was tapped: its link is opened. */
class VideoClickCallback(private val fragment: ProductFirstScreenFragment) {

    fun onVideoClick(url: String) {
        FragmentNavigator.openUrl(fragment.context, url, false)
    }
}
