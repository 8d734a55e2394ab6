/*
 * Drives MainActivity under Robolectric against a backend stub that each test starts before it
 * runs and closes after. The tests check the home page the backend supplies, how a notification
 * extra and a deep link are routed, the double-press exit on back, and the return to home from the
 * Member tab. Every launch takes the activity through setup and then calls TestHost.settle, so the
 * backend's answers reach the screen before any assertion. The assertions read the rendered texts,
 * the requests the stub logged, or the next intent the shadow activity recorded.
 */
package com.torlanix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import com.torlanix.data.model.NotifyMessage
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Started fresh in startBackend and closed in stopBackend, so its requests list holds only
     * calls made during the current test.
     */
    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Defaults to a plain launcher intent. setup() takes the activity through create, start and
     * resume, and the settle afterwards gives pending backend replies time to reach the views
     * before the caller reads them.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { TestHost.settle() }

    /**
     * Returns the next intent the activity started, or null when none is pending. Each call
     * consumes one entry, so a second call would return a later start.
     */
    private fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun startsWithHomeFromTheBackend() {
        val activity = launch().get()

        val toolbar = activity.findViewById<Toolbar>(R.id.activity_main_toolbar)
        assertEquals("Torlanix Demo Shop", toolbar.title.toString())
        val shown = TestHost.texts(activity.findViewById(R.id.content_frame))
        // The list itself is the failure message, so a miss shows what text the content frame did
        // hold.
        assertTrue(shown.toString(), shown.containsAll(listOf("New Arrivals", "Women", "Men", "Sale")))
        // Matching only the end of each logged request ignores its method and path prefix.
        assertTrue(backend.requests.any { it.endsWith("getCmsHeader") })
        assertTrue(activity.findViewById<android.view.View>(R.id.bottom_navigation_view).isShown)
    }

    @Test
    fun notifyMessageExtraOpensItsTarget() {
        val intent = Intent(Intent.ACTION_MAIN)
            .putExtra("com.torlanix.gcm.notify.message", NotifyMessage("SalePage", "123"))
        val activity = launch(intent).get()

        val started = nextStarted(activity)!!
        assertEquals("com.torlanix.product.ProductPageActivity", started.component?.className)
        assertEquals(123, started.getIntExtra("salePageId", 0))
    }

    @Test
    fun deepLinkOpensItsRoute() {
        // The last path segment, 9, becomes salePageId, and the query string is kept in the url
        // recorded below.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("torlanix://shop.example.com/SalePage/Index/9?utm_source=torlanix"))
        val activity = launch(intent).get()

        val started = nextStarted(activity)!!
        assertEquals("com.torlanix.product.ProductPageActivity", started.component?.className)
        assertEquals(9, started.getIntExtra("salePageId", 0))
        // Only the scheme becomes https; the scheme's name elsewhere in the link stays.
        val saved = activity.getSharedPreferences("com.torlanix.urlrecorder", Activity.MODE_PRIVATE).getString("last.url", null)
        assertEquals("https://shop.example.com/SalePage/Index/9?utm_source=torlanix", saved)
    }

    @Test
    fun backOnHomeExitsOnlyOnASecondPressWithinTwoSeconds() {
        val activity = launch().get()

        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // 2100 ms is just past the two-second window, so the next press counts as a fresh first
        // press rather than the second of a pair.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse("the first press's flag clears after 2 s", activity.isFinishing)
        // 500 ms lies inside the window opened by the press before, so the following press
        // finishes the activity.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeAfterMemberShowsTheHomePageAgain() {
        // Set before launch, so the activity starts with a signed-in member and the Member tab
        // shows BrivaNorFragmentV3.
        memberstore.PreferenceStore.from(org.robolectric.RuntimeEnvironment.getApplication()).memberToken = "start-member"
        val activity = launch().get()
        val tabs = activity.findViewById<com.torlanix.views.NyBottomNavigationView>(R.id.bottom_navigation_view)
        tabs.selectedItemId = R.id.bottom_navigation_member
        // Runs the queued fragment transaction so the content frame holds the member fragment
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is com.torlanix.brivanor.v3.BrivaNorFragmentV3)

        tabs.selectedItemId = R.id.bottom_navigation_home
        var shown = emptyList<String>()
        // Polls up to 50 times with a 100 ms settle each, which allows about 5 s for home to
        // reload. Once "New Arrivals" is seen, the remaining iterations do nothing.
        repeat(50) { if (!shown.contains("New Arrivals")) { TestHost.settle(100); shown = TestHost.texts(activity.findViewById(R.id.content_frame)) } }
        assertTrue(shown.toString(), shown.containsAll(listOf("New Arrivals", "Women")))
        assertEquals("Torlanix Demo Shop", activity.findViewById<Toolbar>(R.id.activity_main_toolbar).title.toString())
    }
}
