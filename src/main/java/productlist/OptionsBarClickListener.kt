package productlist

import android.view.View
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The SKU options row was tapped: the host opens the SKU picker. */
class OptionsBarClickListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.productListener?.onOptionsBarClick()
    }
}
