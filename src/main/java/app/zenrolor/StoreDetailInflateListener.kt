/*
 * Once the store detail ViewStub has inflated, wraps the new view in an O2oStoreDetailBinding and
 * stores it on the fragment.
 */
package app.zenrolor

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import databinding.O2oStoreDetailBinding

class StoreDetailInflateListener(
    val fragment: O2OStoreDetailFragment
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, view: View) {
        // The cast throws if the stub's inflated root is not a LinearLayout.
        fragment.binding = O2oStoreDetailBinding(view as LinearLayout)
    }
}
