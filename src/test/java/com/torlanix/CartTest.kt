/*
 * Checks how the cart screen is reached and how its web view behaves. The Cart tab and cart links
 * start the cart, and a guest is sent to login unless guest checkout is on. The page loads with
 * the member's token in a cookie, payment links leave the app, other shop links open native
 * screens, and page messages reach analytics. Each test gets a fresh backend from TestHost, with
 * the web-view cart setting turned on first.
 */
package com.torlanix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import analytics.AnalyticsTracker
import app.jsbridge.JsiBridge
import app.config.AppSettings
import app.config.ShopPayment
import app.config.ShoppingCartWebViewConfig
import app.productcard.CartSettings
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import config.ConfigContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class CartTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // As the welcome screen stores it from the stand-in's app profile (webViewCartEnabled).
        CartSettings(ConfigContext.context).isWebViewCartEnabled = true
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Stores a member token and a member code, which the tests treat as a logged-in member. The
     * token is what later shows up in the AUTH cookie.
     */
    private fun logIn() {
        memberstore.PreferenceStore.from(ConfigContext.context).memberToken = "start-member"
        app.core.PreferenceStore().setMemberCode("M0001")
    }

    /** Taps the main screen's Cart tab and returns the screen it starts. */
    private fun tapCartTab(): Intent? {
        // Builds a new main screen on every call, so a test can tap the tab again after it changes
        // a setting.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestHost.settle()
        main.findViewById<View>(R.id.bottom_navigation_cart).performClick()
        // Null when the tap started no screen.
        return shadowOf(main).nextStartedActivity
    }

    private fun openCart(intent: Intent = Intent().putExtra("url", "")): ShoppingCartV2Activity =
        Robolectric.buildActivity(ShoppingCartV2Activity::class.java, intent).setup().get().also { TestHost.settle() }

    private fun webView(activity: Activity): WebView = generateSequence(listOf<View>(activity.window.decorView)) { views ->
        views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
    }.flatten().filterIsInstance<WebView>().first()

    /** The cart page opens [url], as a tap on its link does; true when the app takes it over. */
    private fun pageOpens(cart: Activity, url: String): Boolean {
        val view = webView(cart)
        return shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, TestHost.request(url))
    }

    @Test
    fun cartTabOpensTheCartPageWithTheMembersCookie() {
        logIn()
        val started = tapCartTab()!!
        assertEquals(ShoppingCartV2Activity::class.java.name, started.component?.className)

        val cart = openCart(started)
        val url = shadowOf(webView(cart)).lastLoadedUrl
        // The page comes from the local backend on its port. Only the start of the query is
        // checked, so the shop id can be any value.
        assertTrue(url, url.startsWith("https://127.0.0.1:${backend.port}/V2/ShoppingCart/Index?shopId="))
        // The cookie is looked up for the exact URL that was loaded, so it must cover that page.
        assertTrue(CookieManager.getInstance().getCookie(url).orEmpty().contains("AUTH=start-member"))
    }

    @Test
    fun aGuestLogsInFirstUnlessGuestCheckoutIsOn() {
        // A cart link opens the cart as the Cart tab does.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example.com/V2/ShoppingCart/Index?shopId=1"))
        // Each call builds a new main screen for the view intent and reads the screen it started,
        // so the result follows the current guest setting.
        fun openLink() = shadowOf(Robolectric.buildActivity(MainActivity::class.java, link).setup().get().also { TestHost.settle() }).nextStartedActivity
        assertEquals("com.torlanix.module.login.LoginMainActivity", tapCartTab()?.component?.className)
        assertEquals("com.torlanix.module.login.LoginMainActivity", openLink()?.component?.className)

        // With guest checkout on, both the tab and the link go straight to the cart with no login.
        ShoppingCartWebViewConfig(ConfigContext.context).isEnabledCartP1Guest = true
        assertEquals(ShoppingCartV2Activity::class.java.name, tapCartTab()?.component?.className)
        assertEquals(ShoppingCartV2Activity::class.java.name, openLink()?.component?.className)
    }

    @Test
    fun aProvidersPaymentUrlOpensTheOrdersAndTheProviderAndClosesTheCart() {
        logIn()
        // A provider is registered whose base URL is the prefix of the payment link, and that is
        // what marks the link as a payment.
        AppSettings.setPayments(listOf(ShopPayment("JKOPay", "https://pay.jkopay.example/")))
        val cart = openCart()
        val payUrl = "https://pay.jkopay.example/checkout?order=1"

        assertTrue(pageOpens(cart, payUrl))

        // The host hands out the started screens last first.
        val (provider, orders) = generateSequence { shadowOf(cart).nextStartedActivity }.toList()
        // The orders list opens as a web-view fragment in the holder activity, and the provider
        // page goes to an outside ACTION_VIEW screen. After that the cart finishes.
        assertEquals("com.torlanix.web.WebViewWithControlsFragment", orders.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        assertTrue(orders.getStringExtra("com.torlanix.web.url")!!.contains("/V2/TradesOrder/TradesOrderList"))
        assertEquals(Intent.ACTION_VIEW, provider.action)
        assertEquals(payUrl, provider.dataString)
        assertTrue(cart.isFinishing)
    }

    @Test
    fun aNonCartUrlOpensItsScreenInTheApp() {
        logIn()
        val cart = openCart()

        assertTrue(pageOpens(cart, "https://shop.example.com/SalePage/Index/1001"))
        val started = shadowOf(cart).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", started.component?.className)
        // The extra carries the number at the end of the link's path, 1001 here.
        assertEquals(1001, started.getIntExtra("salePageId", 0))
        assertFalse(cart.isFinishing)
        // The cart's own page stays in the web view.
        assertFalse(pageOpens(cart, "https://shop.example.com/V2/ShoppingCart/Index?shopId=1"))
        // The link was not taken over, so no screen was started.
        assertNull(shadowOf(cart).nextStartedActivity)
    }

    @Test
    fun aCartPageMessageReachesItsHandler() {
        logIn()
        val bridge = shadowOf(webView(openCart())).getJavascriptInterface("android") as JsiBridge
        // Counts the cart hits before sending, since the tracker is a shared instance that may
        // already hold earlier hits. Dropping that many leaves only the new hit, and single()
        // requires exactly one.
        val carts = AnalyticsTracker.getInstance().hits.count { it.kind == "cart" }
        bridge.sendTracking("""{"eventType":"Cart","data":{"action":"remove","productCode":"P9","quantity":1,"price":890.0,"currency":"TWD"}}""")
        val cart = AnalyticsTracker.getInstance().hits.filter { it.kind == "cart" }.drop(carts).single()
        assertEquals("remove", cart.name)
        assertEquals("P9", cart.params["productCode"])
    }
}
