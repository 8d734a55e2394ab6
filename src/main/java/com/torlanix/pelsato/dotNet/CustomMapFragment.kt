/*
 * Shows a map for a list of stores passed in the fragment arguments, marks the user's position,
 * and centres the camera on a selected store or the current location. onCreate builds a location
 * manager whose listener stops updates after each fix and redraws the position marker; in list
 * mode, the first fix also moves the camera. The map arrives asynchronously through
 * MapReadyListener. onResume restarts updates and pops the fragment when Google Play services are
 * unavailable, and onPause stops them. A Handler that receives a Marker finds the store behind it
 * and opens that store's detail screen.
 */
package com.torlanix.pelsato.dotNet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.listeners.ClickRouter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.NyLocationManagerV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.ActionBarMapFragment
import launcher.FragmentLauncher
import location.LocationUpdateListener
import v2.UserLocation
import permission.PermissionRequester
import app.core.DrawableIds
import resources.StringIds
import snackbar.SnackbarHelper
import app.zenrolor.MapReadyListener
import storemap.ViewModelHolder

@StabilityInferred(parameters = 0)
class CustomMapFragment : ActionBarMapFragment() {

    /**
     * Created in onCreate, and currentLocation, onPause and onResume all read it, so none of them
     * may run before onCreate.
     */
    lateinit var locationManagerV2: NyLocationManagerV2

    val locationList = ArrayList<LocationListDataList>()
    /**
     * Keyed by Marker.id, which markerClickHandler uses to find the store behind a tapped marker.
     */
    val markerInfoByMarkerId = HashMap<String, ViewModelHolder>()

    /**
     * Stays null until a map is supplied; every method here that takes a GoogleMap? does nothing
     * with the map while it is null.
     */
    var googleMap: GoogleMap? = null

    // for o2o mapview
    var locationMarker: Marker? = null
    /**
     * Makes sure the camera moves only on the first location fix. Later fixes after onResume
     * restarts updates only redraw the position marker.
     */
    var initialLocationHandled = false
    var showingSelectedInfo = false
    /**
     * When set, moveToSelectedOrCurrent animates to this marker instead of the user's location.
     */
    var selectedMarkerInfo: ViewModelHolder? = null
    var selectedStore: LocationListDataList? = null
    lateinit var permissionHelper: PermissionHelper

    lateinit var shopTypeEnum: ShopType

    /**
     * toString returns the same text as the constant name, so a value written with toString reads
     * back through valueOf in onCreate.
     */
    enum class ShopType(val description: String) {
        SHOP_TYPE_LIST("SHOP_TYPE_LIST"), SHOP_TYPE_DETAIL("SHOP_TYPE_DETAIL");

        override fun toString(): String = description
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper =
            PermissionHelper(PermissionRequester(this))
        locationManagerV2 = NyLocationManagerV2(
            permissionHelper,
            object : LocationUpdateListener {
                override fun onLocationChanged(location: UserLocation) {
                    // Stopping on every fix means each startUpdates call in onResume delivers at
                    // most one handled location.
                    locationManagerV2.stopUpdates()
                    updateLocationMarker(location, googleMap)
                    if (!initialLocationHandled) {
                        val map = googleMap
                        // SHOP_TYPE_DETAIL skips the camera move but still sets the flag, so later
                        // fixes never move the camera in either mode.
                        if (shopTypeEnum == ShopType.SHOP_TYPE_LIST) {
                            moveToSelectedOrCurrent(map)
                        }
                        initialLocationHandled = true
                    }
                }
            },
            null
        )
        // shopType must be present and must name a constant. A missing value throws
        // NullPointerException from !!, and an unknown name throws IllegalArgumentException. The
        // listener above reads this field only on later callbacks.
        shopTypeEnum = ShopType.valueOf(arguments?.getString("shopType")!!)
        arguments?.getParcelableArrayList<LocationListDataList>("com.torlanix.pelsato.shopList")
            ?.let { locationList.addAll(it) }
        setHasOptionsMenu(true)
        super.setActionBarTitle(StringIds.actionbar_title_physicalstore_info)
        initialLocationHandled = false
        getMapAsync(MapReadyListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is kept so that onDestroyView can remove coordinatorLayout from it.
        containerView = container
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 with RESULT_OK asks for the map again; any other result is
        // ignored.
        when {
            resultCode == Activity.RESULT_OK
                    && requestCode == 999 -> getMapAsync(MapReadyListener(this))
        }
    }

    /**
     * With a selected marker, sets showingSelectedInfo, animates to zoom 15 and opens the marker's
     * info window. Otherwise it jumps without animation to the last known location at the same
     * zoom.
     */
    fun moveToSelectedOrCurrent(googleMap: GoogleMap?) {
        selectedMarkerInfo
            ?.let {
                showingSelectedInfo = true
                moveCamera(googleMap, it.position().latitude, it.position().longitude, true, 15)
                it.marker.showInfoWindow()
            } ?: run {
            moveCamera(
                googleMap,
                currentLocation.latitude,
                currentLocation.longitude,
                false,
                15
            )
        }
    }

    /**
     * Keeps the map's current tilt and bearing and replaces only the target and zoom; for example,
     * zoom 15 becomes 15f.
     */
    fun moveCamera(
        googleMap: GoogleMap?,
        @Suppress("SameParameterValue") latitude: Double,
        longitude: Double,
        @Suppress("SameParameterValue") animation: Boolean,
        @Suppress("SameParameterValue") zoom: Int
    ) {
        googleMap?.let {
            val position = CameraPosition(
                LatLng(latitude, longitude),
                zoom.toFloat(),
                it.cameraPosition.tilt,
                it.cameraPosition.bearing
            )

            when (animation) {
                true -> googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))
                else -> googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
            }
        }
    }

    fun updateLocationMarker(location: UserLocation?, googleMap: GoogleMap?) {
        // The old marker is removed before the null check, so a null location clears the position
        // marker. A null map leaves locationMarker null.
        locationMarker?.remove()

        if (location == null) {
            return
        }

        val locationLatLng = LatLng(
            location.latitude,
            location.longitude
        )

        locationMarker = googleMap?.addMarker(MarkerOptions().position(locationLatLng))
        locationMarker?.isVisible = true
        locationMarker?.setIcon(BitmapDescriptorFactory.fromResource(DrawableIds.icon_cart_badge_small))
    }

    /**
     * Each read asks the location manager again, and reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    val currentLocation: UserLocation
        get() = locationManagerV2.lastLocation()

    override fun onPause() {
        super.onPause()
        locationManagerV2.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Updates restart on every resume and are stopped again in onPause.
        locationManagerV2.startUpdates()

        // 斷定是否有google play service. 沒有的話, 離開
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(requireActivity()) != ConnectionResult.SUCCESS
        ) {
            // Google Play 服務連接失敗
            // 例如未安裝 服務修復問題 等
            fragmentManager?.popBackStack()
        }
    }

    var coordinatorLayout: CoordinatorLayout? = null
    var containerView: ViewGroup? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the saved layout and dismisses the indefinite snackbar so neither one outlives
        // the view.
        containerView?.removeView(coordinatorLayout)
        permissionSnackbar?.dismiss()
    }

    @SuppressLint("HandlerLeak")
    var markerClickHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val marker = msg.obj as Marker
            val markerInfo = markerInfoByMarkerId[marker.id]
            markerInfo?.let {
                val store = it.store
                FragmentLauncher.of(O2OStoreDetailFragment::class.java)
                    .apply { arguments = Bundle().apply { putParcelable("o2oStore", store) } }
                    .navigate(context)
            }
        }
    }

    val clickListener: View.OnClickListener = ClickRouter(this)

    /**
     * For latitude 25.03, longitude 121.56 and address "A B", this yields
     * geo:25.03,121.56?q=A%20B, because the address is URI-encoded.
     */
    fun createNavigationIntent(locationListDataList: LocationListDataList): Intent {
        val intentUri =
            Uri.parse("geo:${locationListDataList.latitude},${locationListDataList.longitude}?q=${Uri.encode(locationListDataList.address)}")

        return Intent(Intent.ACTION_VIEW, intentUri)
    }

    lateinit var imgNavigateMap: ImageView

    var permissionSnackbar: Snackbar? = null
    /**
     * Does nothing while coordinatorLayout is null. Otherwise it stays up until the OK action runs
     * the callback or onDestroyView dismisses it.
     */
    fun showPermissionSnackbar(value: () -> Unit) {
        coordinatorLayout?.let {
            permissionSnackbar = Snackbar.make(
                it,
                StringIds.location_permission_snackbar_allow_position_info,
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                setAction(getString(StringIds.ok)) {
                    value()
                }
                SnackbarHelper.applyStyle(this)
                show()
            }
        }
    }
}
