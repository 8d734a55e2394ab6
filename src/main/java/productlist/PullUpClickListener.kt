package productlist

import android.view.View
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The pull-up prompt was tapped: the host goes on to the product's details. */
class PullUpClickListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.pageListener?.onPullUp()
    }
}
