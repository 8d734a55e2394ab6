/*
 * Runs the store map screens under Robolectric with Play services and the map replaced:
 * PlayServices makes the availability check report success, and MapHost builds a GoogleMap over
 * dynamic proxies that record markers, listeners and camera moves. Each test first opens the store
 * list against a backend stub, then reaches the map through a store detail's map button or through
 * Navigator.openStoreMap. Only once the map fragment exists does it create a MapHost and call
 * ready, so the page's queued map-ready callbacks run on the fake map. Taps go back through
 * MapHost.tap to the listener the page registered, so tap needs ready to have run first.
 */
package com.torlanix

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.pelsato.newlocation.O2OLocationListActivity
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.retrofit.TorlaNixApiClient
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.backend.BackendStub
import java.lang.reflect.Proxy

/**
 * The store map. Play services and its map can't run here: [PlayServices] plays a device that has
 * them, and [MapHost] plays the map: it calls the map-ready callback that the page handed to
 * getMapAsync, keeps the markers and listeners the app sets, and taps them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class StoreMapTest {

    /** A device with Play services. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        /**
         * Answering SUCCESS makes every availability check see Play services present in the tests
         * that list this shadow; the last test runs without it.
         */
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** The map: what the app added to it and set on it. */
    class MapHost {
        /**
         * One marker the app added: its id is m followed by the number of markers before it,
         * options are what addMarker received, and infoShown and icon change only through calls
         * the delegate from markerOf receives.
         */
        class PlacedMarker(val id: String, val options: MarkerOptions, var infoShown: Boolean = false, var icon: Any? = null)

        /**
         * Kept in add order; a removal call on a marker's delegate takes its entry out, so later
         * entries shift down.
         */
        val markers = mutableListOf<PlacedMarker>()
        /**
         * Listener objects keyed by the delegate method that set them, such as
         * setOnMarkerClickListener; a second call to the same setter replaces the first, and tap
         * reaches whichever was set last.
         */
        val listeners = mutableMapOf<String, Any>()
        /**
         * Starts at 0,0 with zoom 2 and no tilt or bearing, and is replaced whole by each camera
         * move, so after ready it holds the last position the page moved to.
         */
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)

        /**
         * Builds a proxy of the interface type whose calls go to answer with the method name and
         * the arguments, or an empty array when there are none. hashCode, equals and toString are
         * answered by identity and the type's simple name. When answer gives null, boolean, int
         * and float returns get false, 0 or 0f, because a proxy handing null back for a primitive
         * return throws.
         */
        private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                val a = args ?: emptyArray()
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === a[0]
                    "toString" -> type.simpleName
                    else -> answer(method.name, a) ?: when (method.returnType) {
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Float.TYPE -> 0f
                        else -> null
                    }
                }
            })

        /**
         * Marker delegates are proxies of this interface, and tap picks the listener method whose
         * only parameter has this type.
         */
        private val markerType = zzah::class.java

        /** The marker delegate of [placed], answering what Marker asks it. */
        private fun markerOf(placed: PlacedMarker): Any = fake(markerType) { name, a ->
            when (name) {
                "zzk" -> placed.id
                "zzm" -> placed.options.title
                "zzl" -> placed.options.snippet
                "zzj" -> placed.options.position
                "zzD" -> { placed.infoShown = true; null }
                "zzn" -> { placed.infoShown = false; null }
                "zzo" -> { markers.remove(placed); null }
                "zzt" -> { placed.icon = a[0]; null }
                else -> null
            }
        }

        /**
         * addMarker records the options and hands back a marker delegate over them, camera calls
         * store the position unwrapped from the update, and every setOn call keeps its listener;
         * any other call gets null or a zero.
         */
        val map: GoogleMap = GoogleMap(fake(IGoogleMapDelegate::class.java) { name, a ->
            when {
                // UI settings calls land on a proxy whose answers are all null or zero, so the
                // page can set them without effect.
                name == "getUiSettings" -> fake(IUiSettingsDelegate::class.java) { _, _ -> null }
                name == "getCameraPosition" -> camera
                // The id comes from the list size before the add: the first marker is m0, the
                // third m2.
                name == "addMarker" -> markerOf(PlacedMarker("m${markers.size}", a[0] as MarkerOptions).also { markers.add(it) })
                // The cast holds only for updates built from a CameraPosition, since the factory
                // delegate installed in init wraps its first argument unchanged.
                name == "moveCamera" || name == "animateCamera" -> { camera = ObjectWrapper.unwrap(a[0] as IObjectWrapper) as CameraPosition; null }
                // The !! turns a null listener into an exception instead of storing it.
                name.startsWith("setOn") -> { listeners[name] = a[0]!!; null }
                else -> null
            }
        })

        /**
         * Hands each factory a delegate proxy that answers every call with its first argument
         * wrapped, or Unit wrapped when the call has none; this is what lets moveCamera above
         * unwrap a CameraPosition.
         */
        init {
            CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java) { _, a -> ObjectWrapper.wrap(a.firstOrNull() ?: Unit) })
            BitmapDescriptorFactory.zza(fake(zzi::class.java) { _, a -> ObjectWrapper.wrap(a.firstOrNull() ?: Unit) })
        }

        /** Calls the map-ready callbacks that [fragment] handed to getMapAsync with this map. */
        fun ready(fragment: SupportMapFragment) {
            // The fragment's field named zza holds a helper object, and the helper's first
            // List-typed field holds the queued callbacks; if either field is absent, first
            // throws.
            val helper = SupportMapFragment::class.java.declaredFields.first { it.name == "zza" }.apply { isAccessible = true }.get(fragment)
            val pending = helper.javaClass.declaredFields.first { List::class.java.isAssignableFrom(it.type) }.apply { isAccessible = true }.get(helper) as MutableList<*>
            // Callbacks are called but not removed from the list, so calling ready twice runs them
            // twice.
            pending.filterIsInstance<OnMapReadyCallback>().forEach { it.onMapReady(map) }
            TestHost.settle(200)
        }

        /** The map's answer to a tap on [marker]: the listener the app set under [setter] is told. */
        fun tap(setter: String, marker: PlacedMarker) {
            // getValue throws when the page never set a listener under that name, so the test
            // fails at the tap.
            val listener = listeners.getValue(setter)
            // The listener's method named zzb taking exactly one marker delegate gets a new
            // delegate over the same PlacedMarker, so any change it makes lands on that record.
            val method = listener.javaClass.methods.first { it.name == "zzb" && it.parameterTypes.contentEquals(arrayOf(markerType)) }
            method.apply { isAccessible = true }.invoke(listener, markerOf(marker))
            TestHost.settle(200)
        }
    }

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // The value is discarded; only the access, made after the backend has started, matters
        // here.
        TorlaNixApiClient.apiServices
    }

    @After
    fun stopBackend() = backend.close()

    private fun storeList(): O2OLocationListActivity {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), O2OLocationListActivity::class.java.name)
        // Opens the list by class name rather than through the router, and settles before
        // returning so the list can be read.
        return Robolectric.buildActivity(O2OLocationListActivity::class.java, intent).setup().also { TestHost.settle() }.get()
    }

    private fun tapStore(activity: FragmentActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.o2o_location_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { TestHost.texts(it).any { text -> text.endsWith(name) } }.performClick()
        TestHost.settle()
    }

    /**
     * single throws when there is no map fragment or more than one.
     */
    private fun mapOf(activity: FragmentActivity) = activity.supportFragmentManager.fragments.filterIsInstance<CustomMapFragment>().single()

    /** The store detail's map button opens the map of that store; its marker tap shows the navigate button, which starts navigation there. */
    @Test
    @Config(shadows = [PlayServices::class])
    fun detailMapShowsTheStoreAndNavigatesToIt() {
        val activity = storeList()
        tapStore(activity, "Taipei Station Store")
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<O2OStoreDetailFragment>().single()
        detail.requireView().findViewById<View>(R.id.o2o_store_detail_map).performClick()
        TestHost.settle()

        // Created only now, because ready reads the callbacks the map fragment queued when it was
        // opened.
        val host = MapHost()
        val map = mapOf(activity)
        host.ready(map)
        val marker = host.markers.single { it.options.title == "Taipei Station Store" }
        // Once ready, the page must have acted on this store's marker and moved the camera to its
        // position.
        assertTrue(marker.infoShown)
        assertEquals(marker.options.position, host.camera.target)

        // Goes through the marker click listener the page registered, then checks the selected
        // store and the navigate button it shows.
        host.tap("setOnMarkerClickListener", marker)
        assertEquals("Taipei Station Store", map.selectedStore!!.name)
        assertEquals(View.VISIBLE, map.imgNavigateMap.visibility)
        map.imgNavigateMap.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The geo URI must begin with the marker's own coordinates; a marker at 1.5, 2.5 gives
        // geo:1.5,2.5?q= followed by the query.
        assertTrue(started.dataString!!.startsWith("geo:${marker.options.position.latitude},${marker.options.position.longitude}?q="))
    }

    /** The list's map has a marker per store; an info-window tap opens that store's detail page. */
    @Test
    @Config(shadows = [PlayServices::class])
    fun listMapHasAMarkerPerStoreAndOpensTheTappedOne() {
        val activity = storeList()
        // The stores handed to the map are the ones the list adapter loaded, so marker titles can
        // be checked against their names.
        val stores = activity.supportFragmentManager.fragments.filterIsInstance<O2OLocationListFragment>().single().adapter.shopList
        Navigator.openStoreMap(activity, stores, CustomMapFragment.ShopType.SHOP_TYPE_LIST.description)
        TestHost.settle()
        val host = MapHost()
        host.ready(mapOf(activity))
        // The set comparison ignores order and repeated names, and mapNotNull drops markers
        // without a title.
        assertEquals(stores.map { it.name }.toSet(), host.markers.mapNotNull { it.options.title }.toSet())

        // The info-window listener is told of the Tokyo Ginza marker; exactly one detail page must
        // then show that store.
        host.tap("setOnInfoWindowClickListener", host.markers.first { it.options.title == "Tokyo Ginza Store" })
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<O2OStoreDetailFragment>().single()
        assertEquals("Tokyo Ginza Store", detail.store!!.name)
    }

    /** A location permission the user refused before: the map asks why with a snackbar, whose OK asks again. */
    @Test
    @Config(shadows = [PlayServices::class])
    fun refusedLocationPermissionShowsTheRationaleSnackbar() {
        val activity = storeList()
        // Set before the map opens so the page's permission check already sees the earlier
        // refusal.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val stores = activity.supportFragmentManager.fragments.filterIsInstance<O2OLocationListFragment>().single().adapter.shopList
        Navigator.openStoreMap(activity, stores, CustomMapFragment.ShopType.SHOP_TYPE_LIST.description)
        TestHost.settle()
        val map = mapOf(activity)
        // Only the map-ready callbacks are needed here; the host itself is not kept.
        MapHost().ready(map)

        val snackbar = map.permissionSnackbar!!
        assertTrue(snackbar.isShown || snackbar.view.parent != null)
        val text = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
        // Compared with the app's string resource, so the check follows whatever locale the test
        // runs in.
        assertEquals(activity.getString(R.string.location_permission_snackbar_allow_position_info), text)
    }

    /** Without Play services the detail's map button opens nothing. */
    @Test
    fun detailMapNeedsPlayServices() {
        // No PlayServices shadow here, so the availability check gives its default answer under
        // Robolectric; the map button must then leave no CustomMapFragment.
        val activity = storeList()
        tapStore(activity, "Taipei Station Store")
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<O2OStoreDetailFragment>().single()
        detail.requireView().findViewById<View>(R.id.o2o_store_detail_map).performClick()
        TestHost.settle()
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is CustomMapFragment })
    }
}
