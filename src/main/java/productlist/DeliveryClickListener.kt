package productlist

import android.view.View
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The delivery row was tapped: the host shows the delivery and payment details. */
class DeliveryClickListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.productListener?.onDeliveryClick()
    }
}
