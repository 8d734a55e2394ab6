/*
 * Builds the map overlay and markers once a CustomMapFragment's Google map is ready. It stores the
 * map on the fragment and replaces any earlier overlay with a new CoordinatorLayout that holds a
 * current-location button and a navigate button. It then starts the location permission request
 * that LocationPermissionCallback handles. When the fragment has locations, it sets up the marker
 * and info-window listeners, adds one marker for each store that has coordinates, records each in
 * markerInfoByMarkerId, and then places the camera.
 */
package app.zenrolor

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.click.ClickDispatcher
import app.core.DrawableIds
import app.ui.helpers.InflaterFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.MapViewTranslateYBehavior
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.dotNet.CustomMapFragment.ShopType
import storemap.ViewModelHolder

class MapReadyListener(val fragment: CustomMapFragment) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
            // Use GoogleMap object here
        fragment.googleMap = googleMap
        // Any overlay left from an earlier call is removed first, so the container never holds two
        // button overlays.
        fragment.containerView?.removeView(fragment.coordinatorLayout)

        fragment.containerView?.apply {
            // Clicks on the current-location button go to a ClickDispatcher built from both the
            // fragment and this map.
            val currentLocationImageView = ImageView(fragment.context).apply {
                setOnClickListener(
                    ClickDispatcher(
                        this@MapReadyListener.fragment,
                        googleMap
                    )
                )
                setImageResource(DrawableIds.icon_location_position)
            }

            // Kept on the fragment because MapMarkerClickListener and MapInfoWindowListener later
            // change its visibility and clickability.
            fragment.imgNavigateMap = ImageView(fragment.context).apply {
                setOnClickListener(this@MapReadyListener.fragment.clickListener)

                setImageResource(DrawableIds.icon_location_navigate)
            }

            val layout = LinearLayout(fragment.context).apply {
                orientation = LinearLayout.VERTICAL
                // The column gets CoordinatorLayout params with MapViewTranslateYBehavior
                // attached, so the coordinator applies that behaviour to both buttons together.
                layoutParams = CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.MATCH_PARENT
                ).apply { behavior = MapViewTranslateYBehavior() }
                // Puts the stacked buttons in the bottom-right corner.
                gravity = Gravity.RIGHT or Gravity.BOTTOM
            }

            val lp1 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes left, top, right and bottom in pixels: 30 px from the right
                // edge and 25 px below the location button.
                setMargins(0, 0, 30, 25)
            }
            currentLocationImageView.layoutParams = lp1

            val lp2 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The navigate button is added second, so it sits under the location button, 40 px
                // above the bottom.
                setMargins(0, 0, 30, 40)
            }
            fragment.imgNavigateMap.layoutParams = lp2

            layout.addView(currentLocationImageView)
            layout.addView(fragment.imgNavigateMap)

            // A new coordinator is made on each call and stored on the fragment, so the next call
            // can remove it at the top.
            fragment.coordinatorLayout = CoordinatorLayout(fragment.requireContext())
            fragment.coordinatorLayout?.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )

            fragment.coordinatorLayout?.addView(layout)

            addView(fragment.coordinatorLayout)

            // INVISIBLE rather than GONE, so the hidden location button still takes its space and
            // the navigate button does not move.
            if (!InflaterFactory.isLocationAvailable(fragment.requireContext()))
                currentLocationImageView.visibility = View.INVISIBLE
        }

        // Runs on every map-ready call, even with no locations. The results arrive in
        // LocationPermissionCallback.
        fragment.permissionHelper.requestPermissions(
            fragment.requireActivity(),
            LocationPermissionCallback(fragment),
            *PermissionHelper.PERMISSIONS
        )

        // With an empty locationList, no listeners, markers or camera moves are set up.
        if (fragment.locationList.size > 0) {
            if (googleMap != null) {
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isMapToolbarEnabled = false

                // Two separate MapInfoWindowListener instances are used: this one is registered
                // only for close events, the one below only for clicks.
                googleMap.setOnInfoWindowCloseListener(
                    MapInfoWindowListener(
                        this@MapReadyListener.fragment,
                        0
                    )
                )

                googleMap.setOnMarkerClickListener(
                    MapMarkerClickListener(this@MapReadyListener.fragment)
                )

                googleMap.setOnInfoWindowClickListener(
                    MapInfoWindowListener(this@MapReadyListener.fragment, 1)
                )

                // Ends up holding the id of the last store that got a marker, which detail mode
                // uses below.
                var id = ""
                // A store missing either latitude or longitude is skipped and gets no marker.
                fragment.locationList.forEach { store ->
                    if (store.latitude != null && store.longitude != null) {
                        val latLng = LatLng(
                            store.latitude.toDouble(),
                            store.longitude.toDouble()
                        )

                        val marker = googleMap.addMarker(
                            MarkerOptions()
                                .position(latLng)
                                .title(store.name)
                                .snippet(store.address)
                        )!!

                        // Maps each marker id to a holder of the marker and its store.
                        // MapMarkerClickListener reads the store back from these entries.
                        val popoWindow = ViewModelHolder(marker, store)
                        fragment.markerInfoByMarkerId.put(marker.id, popoWindow)
                        id = marker.id

                        // Only the first store that gets a marker becomes selectedMarkerInfo, and
                        // only when none was set before.
                        if (fragment.selectedMarkerInfo == null) {
                            fragment.selectedMarkerInfo = popoWindow
                        }
                    }
                }

                // In detail mode, the last-added marker opens its info window and the camera moves
                // to it. For example, if stores A and B both have coordinates, B's window opens.
                if (fragment.shopTypeEnum == ShopType.SHOP_TYPE_DETAIL) {
                    fragment.markerInfoByMarkerId[id]?.also {
                        it.marker.showInfoWindow()
                        fragment.moveCamera(
                            googleMap,
                            it.marker.position.latitude,
                            it.marker.position.longitude,
                            false,
                            15
                        )
                    }
                }
            }

            // Runs once the markers exist, using the fragment's currentLocation.
            fragment.updateLocationMarker(fragment.currentLocation, googleMap)

            // Skipped when showingSelectedInfo is set. Otherwise this camera move comes after any
            // detail-mode move above.
            if (!fragment.showingSelectedInfo)
                fragment.moveToSelectedOrCurrent(googleMap);
        }
    }
}
