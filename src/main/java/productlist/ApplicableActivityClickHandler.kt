package productlist

import android.view.View
import productdetail.ApplicableActivityItem
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** An applicable activity row was tapped: the first screen opens the activity. */
class ApplicableActivityClickHandler(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val item = v?.tag as? ApplicableActivityItem ?: return
        fragment.onApplicableActivityClick(item.model)
    }
}
