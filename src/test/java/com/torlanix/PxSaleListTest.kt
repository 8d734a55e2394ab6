/*
 * Covers two separate paths. In the first, a PX sale-list web link opened in the main screen
 * reaches a fragment holder showing one tab per sub-category; that tab's list can be switched to a
 * grid and tapped through to a product page. In the second, an app start with stored feature
 * switches sets up only the SDKs whose switch is on, each configured from its own settings JSON.
 * FlaggedStart writes that config before calling super.onCreate, and the second test depends on
 * that order. Each test runs between a backend started and closed around it.
 */
package com.torlanix

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.RemoteConfigPrefs
import com.emarsys.Emarsys
import com.quantumgraph.sdk.QG
import com.torlanix.product.ProductPageActivity
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.thirdpartysdk.EmarsysEventHandler
import com.useinsider.insider.Insider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class PxSaleListTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun pxSaleLinkOpensTheListOfItsSubCategoriesWithTheirProducts() {
        // The last path segment, 20, is the PX category whose sub-categories must be requested
        // further down.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example.com/px/salepagelist/20"))
        // also { TestHost.settle() } runs after setup() and before get(), so any starts made while
        // settling are recorded by the time they are read.
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { TestHost.settle() }.get()
        val started = shadowOf(main).nextStartedActivity!!
        // The route is named by the fragment class in the holder's EXTRA_FRAGMENT extra, not by a
        // dedicated activity.
        assertEquals(PxSalePageListMainFragment::class.java.name, started.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))

        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().also { TestHost.settle() }.get()
        // The request log is the failure message, so a miss shows every request the backend
        // received.
        assertTrue(backend.requests.toString(), "GET /webapi/shops/1/px/categories/20/sub-categories" in backend.requests)
        // Collects the displayed strings under the decor view; shown.toString() serves as the
        // failure message in the checks below.
        val shown = TestHost.texts(activity.window.decorView)
        // One tab per sub-category of the stand-in's PX category 20; the first tab lists category 10's products.
        assertTrue(shown.toString(), shown.containsAll(listOf("New Arrivals", "Basics")))
        // startsWith is used because a product card's text may carry more after the product name.
        assertTrue(shown.toString(), shown.any { it.startsWith("Linen Shirt") } && shown.any { it.startsWith("Wool Scarf") })

        // The layout switch turns the list into a grid; a product's tap opens its product page.
        activity.findViewById<android.view.View>(R.id.px_layout_switch).performClick()
        TestHost.settle(300)
        // ViewPager2's child at index 0 is its own internal RecyclerView, which holds the pages.
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager_category).getChildAt(0)
        // recyclers returns the pager's own RecyclerView first, so the first other one is the
        // product list inside the current page.
        val list = recyclers(pager).first { it !== pager }
        assertTrue(list.layoutManager is GridLayoutManager)
        // The click on the list's first child, a product card, must record a start of the product
        // page.
        list.getChildAt(0).performClick()
        assertEquals(ProductPageActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /**
     * Depth-first walk: the view itself if it is a RecyclerView, then the same search over each
     * child in index order; a view that is not a ViewGroup adds nothing more.
     */
    private fun recyclers(view: android.view.View): List<RecyclerView> =
        listOfNotNull(view as? RecyclerView) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { recyclers(group.getChildAt(it)) } }.orEmpty())

    @Test
    @Config(application = FlaggedStart::class, instrumentedPackages = ["com.torlanix.thirdpartysdk"])
    fun appStartStartsOnlyTheSdksWhoseSwitchesAreOn() {
        // These checks read what FlaggedStart set up before the test. The key comes from Appier's
        // settings JSON, and Insider, switched off, has no partner name even though its settings
        // were stored.
        assertEquals("qg-key", QG.appKey)
        assertNull(Insider.Instance.partnerName)
        assertEquals("me-app", Emarsys.config?.applicationCode)
        // The in-app handler must be the app's own EmarsysEventHandler.
        assertTrue(Emarsys.inApp.handler is EmarsysEventHandler)
    }

    /** The app as it starts after the welcome screen stored the shop's remote config (Appier and Emarsys on, Insider off). */
    class FlaggedStart : TorlaNixApplication() {
        override fun onCreate() {
            // The config is written before super.onCreate, so anything the base onCreate reads
            // already sees it.
            RemoteConfigPrefs(this).apply {
                featureSwitches = mapOf("Appier" to true, "Insider" to false, "Emarsys" to true)
                // Each value is a JSON string keyed by the same name as its switch. Insider's
                // settings are present while its switch is off, so the Insider check shows the
                // switch deciding, not missing settings.
                featureSettings = mapOf(
                    "Appier" to """{"appKey":"qg-key"}""",
                    "Insider" to """{"appId":"insider-app"}""",
                    "Emarsys" to """{"mobileEngageAppId":"me-app","predictMerchantId":"pm-1","merchantId":"m-1"}""",
                )
            }
            super.onCreate()
        }
    }
}
