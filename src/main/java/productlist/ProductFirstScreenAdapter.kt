package productlist

import androidx.lifecycle.ViewModelStoreOwner
import app.ShareClickCallback
import com.torlanix.product.ProductItemAdapter

/** The product page's first-screen list, with the image pager's callbacks. */
class ProductFirstScreenAdapter : ProductItemAdapter() {

    /** Where rows that need the page's view models get them (the product page activity). */
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    var pageChangeCallback: PageChangeCallback? = null
    var imageClickCallback: ImageClickCallback? = null
    var videoClickCallback: VideoClickCallback? = null
    var shareClickCallback: ShareClickCallback? = null
}
