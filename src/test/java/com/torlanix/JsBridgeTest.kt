/*
 * Calls the JavaScript interfaces that the pay-promotion page in WebViewContentActivity exposes,
 * the way a web page would call them, under Robolectric. The interface named "android" is a
 * JsiBridge. Its sendTracking takes a JSON message and hands it to a receiver by eventType, which
 * either records an analytics hit or, for a handler bound to the page's executor, sends a result
 * that is evaluated as JavaScript in the web view. Hit counts are taken relative to a count read
 * first, because AnalyticsTracker is one shared instance whose hits may already hold entries.
 */
package com.torlanix

import analytics.AnalyticsTracker
import android.content.Intent
import android.webkit.WebView
import app.jsbridge.JsiBridge
import app.jsbridge.JsiEventHandler
import app.jsbridge.ResultSender
import app.jsbridge2.JsExecutor
import app.jsi.JsiMethod
import app.location.LiveChatBridge
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bridges the app installs on its web pages, called as a page calls them. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    /** The pay-promotion web page, opened as the product page opens it; its web view. */
    private fun openWebPage(): Pair<WebViewContentActivity, WebView> {
        val context = RuntimeEnvironment.getApplication()
        val intent = WebViewContentActivity.intent(context, PayPromotionWebViewFragment::class.java,
            PayPromotionWebFragmentArgs("https://shop.example.com/SalePage/PayPromotions/1001", false).toBundle())
        val activity = Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
        // The activity's first fragment holds the web view; getWebView is null-asserted, so this
        // throws if setup did not create the view.
        val webView = (activity.supportFragmentManager.fragments.first() as com.torlanix.web.WebViewWithControlsFragment).getWebView()!!
        return activity to webView
    }

    /**
     * The cast fails if the interface registered under the name "android" is not a JsiBridge.
     */
    private fun bridge(webView: WebView) = shadowOf(webView).getJavascriptInterface("android") as JsiBridge

    /**
     * Hits of one kind, in the order the tracker recorded them.
     */
    private fun hits(kind: String) = AnalyticsTracker.getInstance().hits.filter { it.kind == kind }

    /** Sends each message's data back to the page as its result, as the cart's request handlers do. */
    private class EchoHandler : JsiEventHandler<JsonObject> {
        /**
         * Messages whose eventType is "Echo" are routed to this handler.
         */
        override val eventName = "Echo"
        override val method = JsiMethod.Tracking
        private var executor: JsExecutor? = null
        override fun parse(json: String): JsonObject = JsonParser.parseString(json).asJsonObject
        /**
         * The executor is stored so that onEvent can send results back; until it is bound, the
         * field stays null.
         */
        override fun bindExecutor(executor: JsExecutor) {
            this.executor = executor
        }
        override fun onEvent(payload: JsonObject?, requestCode: String?): String? {
            // A missing payload is answered with an empty object; returning null leaves the reply
            // to ResultSender.
            ResultSender<JsonObject>(executor, requestCode).send(payload ?: JsonObject())
            return null
        }
    }

    @Test
    fun pageMessageReachesItsHandlerAndTheResultIsEvaluatedInThePage() {
        val (_, webView) = openWebPage()
        val bridge = bridge(webView)
        // Counted first so that drop(carts).single() demands exactly one new cart hit.
        val carts = hits("cart").size
        bridge.sendTracking("""{"eventType":"Cart","data":{"action":"add","productCode":"P1","quantity":2,"price":590.0,"currency":"TWD"}}""")
        val cart = hits("cart").drop(carts).single()
        assertEquals("add", cart.name)
        assertEquals("P1", cart.params["productCode"])
        // The quantity, sent as the number 2, is recorded as the string "2".
        assertEquals("2", cart.params["quantity"])

        bridge.receivers.add(EchoHandler())
        bridge.sendTracking("""{"eventType":"Echo","data":{"ok":true},"requestCode":"r7"}""")
        // The result is evaluated on the main looper, so the looper is idled before the last
        // evaluated script is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Expected script: the request code and the data as one JSON string passed to onJsiResult,
        // wrapped in try/catch so that a page lacking that function throws nothing.
        assertEquals("""javascript:try { onJsiResult('{\"requestCode\":\"r7\",\"data\":{\"ok\":true}}') } catch (e) {}""",
            shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun messageOfAnUnknownEventTypeIsIgnored() {
        val (_, webView) = openWebPage()
        val bridge = bridge(webView)
        bridge.receivers.add(EchoHandler())
        val before = AnalyticsTracker.getInstance().hits.size
        bridge.sendTracking("""{"eventType":"Unknown","data":{"ok":true},"requestCode":"r1"}""")
        // An empty message must also be dropped, without a hit or a script.
        bridge.sendTracking("")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(before, AnalyticsTracker.getInstance().hits.size)
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun purchaseIsTrackedOncePerTransactionId() {
        val (_, webView) = openWebPage()
        val bridge = bridge(webView)
        val before = hits("purchase").size
        val purchase = { id: String -> bridge.sendTracking("""{"eventType":"Purchase","data":{"transactionId":"$id","total":1180.0,"currency":"TWD"}}""") }
        purchase("TG001")
        // The repeated TG001 adds no second hit; each hit's name is its transaction id.
        purchase("TG001")
        purchase("TG002")
        assertEquals(listOf("TG001", "TG002"), hits("purchase").drop(before).map { it.name })
    }

    @Test
    fun liveChatClosesItsScreenAndOpensLinksOutside() {
        val (activity, webView) = openWebPage()
        val liveChat = shadowOf(webView).getJavascriptInterface("LiveChat") as LiveChatBridge
        // A link clicked inside the chat is expected to leave the app as an ACTION_VIEW intent,
        // and closeLiveChat finishes the activity.
        liveChat.linkClicked("https://chat.example.com/line/torlanix")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://chat.example.com/line/torlanix", opened.dataString)
        liveChat.closeLiveChat()
        assertTrue(activity.isFinishing)
    }
}
