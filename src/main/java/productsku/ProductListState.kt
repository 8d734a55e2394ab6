package productsku

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** What the SKU picker's regular-order row binds to: its lifecycle owner and the note source. */
class ProductListState(val lifecycleOwner: LifecycleOwner, val viewModel: OrderTimesSource) {

    /** Gives the note shown under the regular-order times. */
    interface OrderTimesSource {
        val orderTimesNote: LiveData<String>
    }
}
