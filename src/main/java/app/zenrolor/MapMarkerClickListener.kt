/*
 * Enables the navigate image for any tapped marker, and makes the marker's store the selected one
 * when the marker is known.
 */
package app.zenrolor

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.torlanix.pelsato.dotNet.CustomMapFragment

class MapMarkerClickListener(val fragment: CustomMapFragment)
    : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        fragment.imgNavigateMap.run {
            isClickable = true
        }

        // For an unknown marker id, selectedStore and visibility stay as they were, but the image
        // is still clickable from above.
        fragment.markerInfoByMarkerId[marker.id]?.also {
            fragment.selectedStore = it.store
            fragment.imgNavigateMap.visibility = View.VISIBLE
        }

        // Returning false lets the map run its default handling of the marker click.
        return false
    }
}
