/*
 * Runs the cart screen under Robolectric against a backend that TestHost starts before each test
 * and closes after it. Each test drives the cart's web view directly, through the shadow's web
 * view client and the JavaScript interface registered as "android". The tests cover a payment
 * redirect and the return from an outside app, Back inside the page, and page messages and wallet
 * links that are routed to other screens.
 */
package com.torlanix

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.config.AppConfig
import app.jsbridge.JsiBridge
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import wallet.WalletRoute

@RunWith(RobolectricTestRunner::class)
class CartSetupTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Starts the cart with an empty url extra and lets TestHost settle, so the first page load has
     * run before a test reads the web view.
     */
    private fun openCart() =
        Robolectric.buildActivity(ShoppingCartV2Activity::class.java, Intent().putExtra("url", "")).setup().get().also { TestHost.settle() }

    /**
     * Walks the view tree level by level from the decor view and stops when a level has no
     * children. The first WebView it finds is the cart page.
     */
    private fun webView(cart: ShoppingCartV2Activity) = generateSequence(listOf<View>(cart.window.decorView)) { views ->
        views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
    }.flatten().filterIsInstance<WebView>().first()

    @Test
    fun twoCTwoPRedirectLoadsThePaymentPageThenAlipayHkOpensOutsideAndTheReturnLoadsTheShopsPage() {
        val cart = openCart()
        val view = webView(cart)
        val client = shadowOf(view).webViewClient
        val bridge = shadowOf(view).getJavascriptInterface("android") as JsiBridge

        // A PaymentRedirect message makes the cart load its target in the same web view once the
        // settle below has run.
        bridge.sendTracking("""{"eventType":"PaymentRedirect","data":{"target":"https://pay.2c2p.example/pay?order=7"}}""")
        TestHost.settle(300)
        assertEquals("https://pay.2c2p.example/pay?order=7", shadowOf(view).lastLoadedUrl)

        // True here means the client kept the custom-scheme link from loading in the page and
        // started an outside ACTION_VIEW screen for it instead.
        assertTrue(client.shouldOverrideUrlLoading(view, TestHost.request("alipayhk://pay?order=7")))
        val alipay = shadowOf(cart).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, alipay.action)
        assertEquals("alipayhk://pay?order=7", alipay.dataString)

        // The return link puts the real return page, URL-encoded, inside a link under the app's
        // own package scheme. The cart must unwrap it, load it and clear history, so that Back
        // cannot reach the payment pages.
        val back = "https://${AppConfig.AppSettings.getDomain()}/PayChannel/Default/TwoCTwoP/Return?order=7"
        client.shouldOverrideUrlLoading(view, TestHost.request("${cart.packageName}://PayChannelReturn?url=${Uri.encode(back)}"))
        TestHost.settle(300)
        assertEquals(back, shadowOf(view).lastLoadedUrl)
        assertTrue(shadowOf(view).wasClearHistoryCalled())
    }

    @Test
    fun theBackKeyGoesBackInTheCartPageBeforeItClosesTheCart() {
        val cart = openCart()
        val view = webView(cart)
        // While the page can go back, Back steps back in the web view and leaves the cart open.
        // Once it cannot, the same key finishes the cart.
        shadowOf(view).setCanGoBack(true)

        cart.onBackPressedDispatcher.onBackPressed()
        assertFalse(cart.isFinishing)
        assertEquals(1, shadowOf(view).goBackInvocations)
        shadowOf(view).setCanGoBack(false)
        cart.onBackPressedDispatcher.onBackPressed()
        assertTrue(cart.isFinishing)
    }

    @Test
    fun thePagesNavigateLoginAndCartUrlMessagesAndAWalletLinkReachTheirHandlers() {
        val cart = openCart()
        val view = webView(cart)
        val bridge = shadowOf(view).getJavascriptInterface("android") as JsiBridge

        bridge.sendTracking("""{"eventType":"Navigate","data":{"url":"https://shop.example.com/SalePage/Index/1001"}}""")
        assertEquals("com.torlanix.product.ProductPageActivity", shadowOf(cart).nextStartedActivity.component?.className)
        bridge.sendTracking("""{"eventType":"Login"}""")
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(cart).nextStartedActivity.component?.className)
        val page = "${backend.baseUrl.trimEnd('/')}/V2/ShoppingCart/Index?shopId=1"
        bridge.sendTracking("""{"eventType":"CartUrl","data":{"url":"$page"}}""")
        assertEquals(page, shadowOf(view).lastLoadedUrl)
        assertTrue(shadowOf(view).wasClearHistoryCalled())

        // A wallet link is taken over and passed to the cart's wallet presenter, whose launcher
        // records the last route.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, TestHost.request("wallet-redirect://home")))
        assertEquals(WalletRoute.Home, cart.walletPresenter.launcher.lastRoute)
    }
}
