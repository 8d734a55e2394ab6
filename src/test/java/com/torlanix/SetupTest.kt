/*
 * Checks two pieces of app setup. The first marks the app as a debug build, routes the debug-menu
 * link and builds DebugMenuActivity. It flips one switch and one button found by their labels,
 * then reads CouponCenterSettings and RegionSettings back. The second starts a JDK HttpServer on a
 * loopback port and sets a member token. It then sends one request through the app's OkHttp client
 * and checks the headers that the client added.
 */
package com.torlanix

import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import app.config.CouponCenterSettings
import app.debugmenu.DebugMenuActivity
import com.sun.net.httpserver.HttpServer
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.retrofit.TorlaNixApiClient
import config.ConfigContext
import memberstore.PreferenceStore
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import region.RegionSettings
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SetupTest {

    @Test
    fun debugMenuTogglesWriteTheSettingsTheyName() {
        val app = RuntimeEnvironment.getApplication()
        // A debug build: the menu then holds every entry.
        val infos = listOf(app.applicationInfo, ConfigContext.context.applicationInfo)
        // The flag is set on both application infos and cleared in finally, so tests that follow
        // see a non-debug app again.
        infos.forEach { it.flags = it.flags or ApplicationInfo.FLAG_DEBUGGABLE }
        try {
            checkToggles(app)
        } finally {
            infos.forEach { it.flags = it.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv() }
        }
    }

    private fun checkToggles(app: android.app.Application) {
        // The link only checks the route's class name; the activity is built directly below.
        val route = NyRouter().routeForLink("https://shop.example.com/debugmenu")
        assertEquals(DebugMenuActivity::class.java.name, route.className)
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java).setup().get()
        val views = allViews(menu.window.decorView)

        // single fails unless exactly one Switch carries that label, and setting isChecked must
        // store the setting at once.
        views.filterIsInstance<Switch>().single { it.text == "新券中心" }.isChecked = true
        assertTrue(CouponCenterSettings(app).enabled)
        views.filterIsInstance<Button>().single { it.text == "字串抽了沒" }.performClick()
        val region = RegionSettings(app)
        // That button must switch region settings on with language "xh" and country "ZA".
        assertEquals(listOf(true, "xh", "ZA"), listOf(region.enabled, region.language, region.country))
    }

    @Test
    fun requestsThroughTheAppsClientCarryTheInterceptorsHeaders() {
        val headers = mutableMapOf<String, String>()
        // Port 0 lets the system pick a free port, which is read back from server.address; backlog
        // 0 takes the default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestHeaders.forEach { (name, values) -> headers[name.lowercase()] = values.first() }
            // Status 204 with length -1 sends no body, so execute returns at once.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            PreferenceStore.from(ConfigContext.context).memberToken = "token-1"
            TorlaNixApiClient.httpClient.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/x").build()).execute().close()
        } finally {
            // The finally block stops the server and clears the token even if the call throws, so
            // later tests start without a member.
            server.stop(0)
            PreferenceStore.from(ConfigContext.context).memberToken = null
        }
        assertEquals("auth=token-1", headers["cookie"])
        assertEquals("Android", headers["x-platform"])
        assertEquals("1", headers["x-gift-selector"])
        assertTrue(headers["user-agent"]!!.startsWith("com.torlanix/"))
        assertTrue(headers.containsKey("x-shop-id") && headers.containsKey("x-request-id") && headers.containsKey("accept-language"))
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
