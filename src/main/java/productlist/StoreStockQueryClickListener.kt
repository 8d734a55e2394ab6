package productlist

import android.view.View
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The store stock query row was tapped: the host opens the query. */
class StoreStockQueryClickListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.productListener?.onStoreStockQueryClick()
    }
}
