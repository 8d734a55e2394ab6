/*
 * Handles clicks on and closing of marker info windows on a CustomMapFragment's map. In list mode,
 * a click passes the marker to the fragment's markerClickHandler. Closing a window hides the
 * navigate image and makes it unclickable.
 */
package app.zenrolor

import android.os.Message
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.dotNet.CustomMapFragment.ShopType

class MapInfoWindowListener(
    val fragment: CustomMapFragment,
    i: Int
) : GoogleMap.OnInfoWindowCloseListener, GoogleMap.OnInfoWindowClickListener {
    override fun onInfoWindowClick(marker: Marker) {
        if (fragment.shopTypeEnum == ShopType.SHOP_TYPE_LIST) {
            // Message.obtain takes a message from the pool, and the marker travels in its obj
            // field.
            val message = Message.obtain()
            message.obj = marker
            fragment.markerClickHandler.sendMessage(message)
        }
    }

    override fun onInfoWindowClose(marker: Marker) {
        fragment.imgNavigateMap.apply {
            visibility = View.INVISIBLE
            isClickable = false
        }
    }
}
