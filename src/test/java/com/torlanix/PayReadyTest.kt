/*
 * Checks that purchase tracking from the web-view checkout reports each transaction id only once.
 * Setup turns on the web-view cart and stores a member token and member code, so the cart screen
 * loads as a web page for a signed-in member. The test follows the flow in order. The cart's
 * WebViewClient intercepts the checkout URL and starts PayReadyActivity, which loads that URL. A
 * simulated page start on the finish URL comes next, and finally tracking JSON arrives through the
 * JavaScript interface registered as "android".
 */
package com.torlanix

import analytics.AnalyticsTracker
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.productcard.CartSettings
import com.torlanix.module.shoppingcart.ui.payready.PayReadyActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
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
class PayReadyTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        CartSettings(ConfigContext.context).isWebViewCartEnabled = true
        memberstore.PreferenceStore.from(ConfigContext.context).memberToken = "start-member"
        app.core.PreferenceStore().setMemberCode("M0001")
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Walks the view tree level by level from the decor view. The sequence ends when takeIf turns
     * an empty level into null, and first() throws if no WebView exists.
     */
    private fun webView(activity: Activity): WebView = generateSequence(listOf<View>(activity.window.decorView)) { views ->
        views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
    }.flatten().filterIsInstance<WebView>().first()

    @Test
    fun theCheckoutFinishUrlSendsThePurchaseEventOnceForARepeatedTransactionId() {
        val cart = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, android.content.Intent().putExtra("url", ""))
            .setup().get().also { TestHost.settle() }
        // trimEnd('/') keeps a single slash between the base URL and the path.
        val checkout = "${backend.baseUrl.trimEnd('/')}/V2/ShoppingCart/Checkout?shopId=1"
        val cartView = webView(cart)
        // The cart page's checkout link opens the pay-ready page with the link.
        assertTrue(shadowOf(cartView).webViewClient.shouldOverrideUrlLoading(cartView, TestHost.request(checkout)))
        val started = shadowOf(cart).nextStartedActivity
        assertEquals(PayReadyActivity::class.java.name, started.component?.className)

        val payReady = Robolectric.buildActivity(PayReadyActivity::class.java, started).setup().get().also { TestHost.settle() }
        val view = webView(payReady)
        assertEquals(checkout, shadowOf(view).lastLoadedUrl)
        // The page's part: the pay link reaches the finish page, whose script reports the order.
        shadowOf(view).webViewClient.onPageStarted(view, checkout.replace("/V2/ShoppingCart/Checkout", "/Pay/Finish"), null)
        val page = shadowOf(view).getJavascriptInterface("android") as PayReadyFragment
        // The tracker is a shared instance that may already hold hits from earlier work, so only
        // hits added after this count are compared.
        val before = AnalyticsTracker.getInstance().hits.count { it.kind == "purchase" }
        for (id in listOf("TG100", "TG100", "TG101")) {
            page.sendTracking("""{"eventType":"EcommercePurchase","data":{"transactionId":"$id","total":1180.0,"currency":"TWD"}}""")
        }
        // TG100 was sent twice but is expected once, while TG101 still counts because its id
        // differs.
        assertEquals(listOf("TG100", "TG101"), AnalyticsTracker.getInstance().hits.filter { it.kind == "purchase" }.drop(before).map { it.name })
    }
}
