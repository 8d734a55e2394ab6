/*
 * Drives the store list, store detail and customer service screens end to end under Robolectric,
 * against a backend stub started before each test and closed after it. Screens open through the
 * app's router, which must map each link to the expected activity, and each interaction is
 * followed by TestHost.settle before the assertions. Results are read from the list adapter, the
 * texts shown, Robolectric shadows of dialogs, web views and started intents, and the stub's
 * request log.
 */
package com.torlanix

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.shopinfo.customerservice.CustomerServiceActivity
import com.google.gson.JsonObject
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.pelsato.newlocation.O2OLocationListActivity
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.retrofit.TorlaNixApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStub

/** A tall screen, so that every store and channel row is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class StoresTest {

    /**
     * Replaced before each test; one test closes it early so the store detail's loading fails.
     */
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // The app's start builds its Retrofit services (WebApiClient's among them) for the backend.
        TorlaNixApiClient.apiServices
    }

    @After
    fun stopBackend() = backend.close()

    /** Starts the screen that the app's router opens for [link]. */
    private fun <T : FragmentActivity> open(link: String, type: Class<T>): T {
        // The route must name the class of type, else the assert fails before any activity is
        // built.
        val route = NyRouter().routeForLink(link)
        assertEquals(type.name, route.className)
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), route.className!!)
        return Robolectric.buildActivity(type, intent).setup().also { TestHost.settle() }.get()
    }

    private fun storeList(): O2OLocationListActivity =
        open("https://shop.example.com/v2/o2o/locationlist", O2OLocationListActivity::class.java)

    private fun listFragment(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.first { it is O2OLocationListFragment } as O2OLocationListFragment

    /** Taps the row of the store named [name] in the list. */
    private fun tapStore(activity: FragmentActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.o2o_location_list)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // A missing row raises an error with every row's texts and the whole window's texts, which
        // shows what was laid out instead.
        rows.firstOrNull { TestHost.texts(it).any { text -> text.endsWith(name) } }?.performClick()
            ?: error("no row $name in ${rows.map { TestHost.texts(it) }} of ${TestHost.texts(activity.window.decorView)}")
        TestHost.settle()
    }

    @Test
    fun listByCityShowsOnlyThatCitysStoresAndPages() {
        // Before the list opens, adds 100 stores in city 2, Taichung, with ids 100 to 199, to shop
        // 1's store array, so the city filter has more rows than one page.
        backend.data.edit {
            val stores = backend.data.shop(1)!!.getAsJsonArray("stores")
            repeat(100) { i ->
                stores.add(JsonObject().apply {
                    addProperty("id", 100 + i); addProperty("name", "Taichung Store $i"); addProperty("cityId", 2)
                    addProperty("cityName", "Taichung"); addProperty("areaId", 21); addProperty("areaName", "West")
                    addProperty("latitude", 24.1); addProperty("longitude", 120.6)
                })
            }
        }
        val activity = storeList()
        val fragment = listFragment(activity)
        // Before filtering, the list also holds stores from other cities.
        assertTrue(fragment.adapter.shopList.any { it.name == "Tokyo Ginza Store" })

        activity.findViewById<TextView>(R.id.o2o_location_city_area).performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        val items = shadowOf(picker).items.map { it.toString() }
        // Picks the Taichung entry by its label; indexOf gives -1 when no item has that label.
        shadowOf(picker).clickOnItem(items.indexOf("Taichung"))
        TestHost.settle()
        // The first by-city page holds 100 stores; the 102 after scrolling means the stub has 2
        // more Taichung stores beyond the 100 added, brought by the second request.
        assertEquals(100, fragment.adapter.shopList.size)
        assertTrue(fragment.adapter.shopList.all { it.cityName == "Taichung" })

        // Scrolling far past the end makes the list ask for its next page.
        activity.findViewById<RecyclerView>(R.id.o2o_location_list).scrollBy(0, 1_000_000)
        TestHost.settle()
        assertEquals(102, fragment.adapter.shopList.size)
        assertTrue(fragment.adapter.shopList.all { it.cityName == "Taichung" })
        // Exactly two by-city requests: the first page and the one the scroll set off.
        assertTrue(backend.requests.count { it.endsWith("/locations/by-city") } == 2)
    }

    @Test
    fun storeDetailShowsItsIntroductionAndDialsItsNumber() {
        val activity = storeList()
        tapStore(activity, "Taipei Station Store")

        val detail = activity.supportFragmentManager.fragments.first { it is O2OStoreDetailFragment }
        assertTrue(TestHost.texts(detail.requireView()).contains("Taipei Station Store"))
        val web = detail.requireView().findViewById<WebView>(R.id.o2o_store_detail_introduction)
        // The introduction is checked in the HTML the web view was given, not in laid-out text.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Open daily, next to the main station."))

        // Registers a dialer for exactly this intent so the dial can resolve; the number must
        // match the one the detail shows.
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0912-345-678"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" }
        })
        val tel = detail.requireView().findViewById<TextView>(R.id.o2o_store_detail_tel)
        (tel.text as Spanned).getSpans(0, tel.text.length, ClickableSpan::class.java).single().onClick(tel)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:0912-345-678", started.dataString)
    }

    @Test
    fun storeIntroductionThatFailsToLoadOffersRetryAndClose() {
        val activity = storeList()
        // Closing the backend after the list has loaded makes only the detail's requests fail.
        backend.close()
        tapStore(activity, "Taipei Station Store")

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Pressing the negative button must finish the activity once settled.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestHost.settle(100)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun customerServiceListsTheShopsChannelsThatOpenTheirLinks() {
        val activity = open("https://shop.example.com/v2/shop/customerservice", CustomerServiceActivity::class.java)
        // The channel list is the content view's first child.
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        val shown = TestHost.texts(activity.window.decorView)
        // Passing shown as the message prints every text found when one is missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("Phone", "02-2345-6789", "LINE", "@torlanix", "WhatsApp", "Email us", "Hours: 9-18", "Send us a message")))

        // The row holding @torlanix is the LINE channel; tapping its content view must open the
        // channel's link.
        val line = (0 until list.childCount).map { list.getChildAt(it) }.first { TestHost.texts(it).contains("@torlanix") }
        line.findViewById<TextView>(R.id.shop_info_customer_content).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://chat.example.com/line/torlanix", started.dataString)
    }
}
