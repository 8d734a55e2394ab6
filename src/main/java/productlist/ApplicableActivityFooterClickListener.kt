package productlist

import android.view.View
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The footer under the applicable activities was tapped: the host lists them all. */
class ApplicableActivityFooterClickListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.productListener?.onAllApplicableActivitiesClick()
    }
}
