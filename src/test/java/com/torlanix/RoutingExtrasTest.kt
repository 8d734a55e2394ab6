/*
 * Checks how the router resolves custom-page links. A link with /page/ opens a fragment holder
 * showing the custom-page fragment, whose web view loads the page without its query string; this
 * also holds when a path segment comes before /page/. A link carrying stampinfo resolves to the
 * custom page until stamp points are switched on, and to a different route after that. The shop
 * URL is committed to preferences before any link is resolved.
 */
package com.torlanix

import android.webkit.WebView
import app.config.AppConfig
import com.torlanix.cms.CustomPageFragment
import com.torlanix.nineyirouter.NyRouter
import config.ConfigContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class RoutingExtrasTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Returns the shared NyRouter.instance, creating and storing one on first use so every access
     * sees the same router.
     */
    private val router get() = NyRouter.instance ?: NyRouter().also { NyRouter.instance = it }

    @Test
    fun customPageLinkOpensTheCustomPageUnlessItIsAStampCard() {
        val shop = "https://shop.example.com"
        // commit() writes synchronously, so the shop URL is stored before the next line routes a
        // link.
        ConfigContext.preferences.edit().putString(AppConfig.KEY_SHOP_URL, shop).commit()
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        // The utm query is expected to be dropped from the URL the web view finally loads.
        router.routeForLink("$shop/page/summer?utm=mail").navigate(holder)
        val started = shadowOf(holder).nextStartedActivity!!
        assertEquals(CustomPageFragment::class.java.name, started.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        // Building the holder from the started intent is what creates the custom-page screen; its
        // web view is read only after settling.
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().get()
        TestHost.settle(300)
        // single() fails unless the holder shows exactly one fragment.
        val web = (page.supportFragmentManager.fragments.single() as com.torlanix.web.WebViewWithControlsFragment).getWebView()!!
        assertEquals("$shop/page/summer", shadowOf(web).lastLoadedUrl)
        // A path before /page/ still opens that page.
        router.routeForLink("$shop/en/page/summer").navigate(holder)
        // The prefixed link (with the extra path segment) must load the same page URL as the plain
        // one.
        val prefixed = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(holder).nextStartedActivity!!).setup().get()
        TestHost.settle(300)
        val prefixedWeb = (prefixed.supportFragmentManager.fragments.single() as com.torlanix.web.WebViewWithControlsFragment).getWebView()!!
        assertEquals("$shop/page/summer", shadowOf(prefixedWeb).lastLoadedUrl)

        // A stamp card's page is the stamp-point web page only while the shop has stamp points.
        val stamp = "$shop/page/summer?stampinfo=S1"
        // routeForLink only resolves the link, without navigating, so the same link can be checked
        // before and after the switch.
        assertEquals(CustomPageFragment::class.java.name, router.routeForLink(stamp).className)
        config.AppSettings.setStampPointEnabled(true)
        // Only inequality is asserted, so which screen the stamp link opens once stamp points are
        // on is left open here.
        assertTrue(router.routeForLink(stamp).className != CustomPageFragment::class.java.name)
    }
}
