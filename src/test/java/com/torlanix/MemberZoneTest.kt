/*
 * Exercises the member zone under Robolectric against a backend stub that is started fresh before
 * each test and closed after it. Each test seeds the stub's JSON data or the stored member token,
 * then opens the zone, usually through the main screen's bottom navigation. It lets pending work
 * run with TestHost.settle and then checks the visible texts, adapter items, started activities,
 * shown dialogs or the requests the stub recorded. The zone reads the token from the preference
 * store when it loads, so signIn has to run before the tab opens.
 */
package com.torlanix

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.views.NyBottomNavigationView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import zenmetix.BrivaNorClickListener

@RunWith(RobolectricTestRunner::class)
class MemberZoneTest {

    /**
     * Reassigned before every test and closed after it, so data edits and recorded requests never
     * carry over from one test to the next.
     */
    private lateinit var backend: BackendStub
    /**
     * A getter, so each use reads the current application instead of one captured when the test
     * object was built.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Writes the token straight into the preference store. The default is the token the seeded
     * data accepts. Passing another value, as the expired-session test does, gives the zone a
     * session the backend does not know.
     */
    private fun signIn(token: String = "start-member") {
        memberstore.PreferenceStore.from(context).memberToken = token
    }

    /** Opens the member zone through the main screen's Member tab. */
    private fun openMemberTab(): MainActivity {
        // The first settle lets the main screen build its navigation and first page before the tab
        // changes. The second settle lets the member fragment finish its load.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestHost.settle()
        main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.bottom_navigation_member
        TestHost.settle()
        return main
    }

    /**
     * Valid only after openMemberTab. If the content frame holds any other fragment, the cast
     * throws ClassCastException.
     */
    private fun memberZone(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3

    @Test
    fun aPhantomMemberIsSentToLogin() {
        // Marks member M0001 of shop 1 before signing in, so the very first load of the zone
        // already sees the flag.
        backend.data.edit { it.getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("members").getAsJsonObject("M0001").addProperty("phantom", true) }
        signIn()
        val main = openMemberTab()
        // Login opens last, above the main page.
        assertEquals("com.torlanix.module.login.LoginMainActivity", shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun memberTabShowsTheMembersDashboard() {
        signIn()
        val main = openMemberTab()

        val shown = TestHost.texts(main.findViewById(R.id.content_frame))
        assertTrue(shown.toString(), shown.containsAll(listOf("Demo Member", "Card: Gold", "To ship 1 · Shipped 3 · Arrived 2")))
        // Matched with contains because the balance appears inside a longer text, such as "120
        // points (worth 12)" in the offline test.
        assertTrue(shown.toString(), shown.any { it.contains("120") })
        assertTrue(backend.requests.toString(), backend.requests.contains("GET /webapi/shops/1/total-balance-point"))
    }

    @Test
    fun withMemberCardsOnTheDashboardShowsTheMembersCard() {
        backend.data.edit {
            val shop = it.getAsJsonObject("shops").getAsJsonObject("1")
            shop.getAsJsonObject("memberZoneDisplaySettings").apply { addProperty("IsEnableMembershipCard", true); addProperty("IsEnableStampPoint", true) }
            // Only the points of the member's first card detail are set here. The expected stamp
            // count of 4 comes from the seeded data.
            shop.getAsJsonObject("memberCardDetails").getAsJsonArray("M0001")[0].asJsonObject.apply { addProperty("point", 80); addProperty("pointsToDollars", 8) }
        }
        signIn()
        val zone = memberZone(openMemberTab())

        // The points of the member's default card (its detail among the shop's cards) and the member's stamps.
        val points = zone.getAdapter().items.filterIsInstance<dashboard.CouponPointsInfoItem>().single()
        // toPlainString renders each decimal without exponent notation. A null value maps to null
        // and fails the comparison.
        assertEquals(listOf("80", "8", "4"), listOf(points.totalBalancePoint, points.pointsToDollars, points.stickerPoint).map { it?.toPlainString() })
        assertTrue(backend.requests.toString(), backend.requests.contains("POST /webapi/member-cards/detail"))
    }

    @Test
    fun offlineTheDashboardIsRebuiltFromTheSavedData() {
        signIn()
        openMemberTab()
        // The network is removed only after the first online load, so the screen built next has to
        // rebuild from what that load saved.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // A member-zone link opens the member zone in the screen that holds content fragments.
        val route = NyRouter().routeForLink("https://shop.example.com/V2/VipMember")
        assertEquals(BrivaNorFragmentV3::class.java.name, route.className)
        val intent = Intent().setClassName(context, ContentFragmentHolderActivity::class.java.name)
            .putExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT, route.className)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        TestHost.settle()

        val shown = TestHost.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Card: Gold", "120 points (worth 12)", "To ship 1 · Shipped 3 · Arrived 2")))
        // Exactly one vip-info request, the one from the online load, proves that the offline
        // rebuild asked the backend for nothing.
        assertEquals(1, backend.requests.count { it == "GET /webapi/shops/1/vip-info" })
    }

    @Test
    fun anUnknownSessionShowsTheBusyAlertAndAResumeReloads() {
        signIn("expired-token")
        val main = openMemberTab()

        // An expired token makes the zone show this alert instead of the dashboard.
        val alert = main.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") as DialogFragment
        assertTrue(alert.isAdded)
        assertFalse(TestHost.texts(main.findViewById(R.id.content_frame)).contains("Demo Member"))

        // A valid token plus a direct onResume call makes the same fragment load again without
        // rebuilding the activity.
        signIn()
        memberZone(main).onResume()
        TestHost.settle()
        assertTrue(TestHost.texts(main.findViewById(R.id.content_frame)).contains("Demo Member"))
    }

    @Test
    fun confirmedLogoutEndsTheSession() {
        TestHost.installProviders()
        signIn()
        val main = openMemberTab()

        // Calls the listener as if the positive button of a dialog had been pressed. The dialog
        // passed in is created only to fill the argument and is never shown.
        BrivaNorClickListener(memberZone(main), 2).onClick(AlertDialog.Builder(main).create(), DialogInterface.BUTTON_POSITIVE)
        TestHost.settle()

        assertTrue(backend.requests.contains("POST /webapi/member-zone/logout"))
        assertNull(memberstore.PreferenceStore.from(context).memberToken)
        // The backend no longer knows the session.
        signIn()
        memberZone(main).onResume()
        TestHost.settle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("com.torlanix.dialogs.alertDialog") != null)
    }

    @Test
    fun aCustomLinkEntryOpensItsWebPage() {
        signIn()
        val zone = memberZone(openMemberTab())

        val links = { zone.getAdapter().items.filterIsInstance<memberzoneitem.PersonalSectionLinkItem>() }
        // On a loaded machine the custom links may come after the tab's settle.
        repeat(20) { if (links().isEmpty()) TestHost.settle(500) }
        // single() fails if the adapter holds no link item or more than one.
        zone.getAdapter().onDashboardItemClick!!.invoke(links().single())

        val activity = shadowOf(zone.requireActivity())
        // Uses peek because it leaves the started intent in place, so nextStartedActivity below
        // still returns it.
        repeat(20) { if (activity.peekNextStartedActivity() == null) TestHost.settle(500) }
        val started = activity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://shop.example.com/Page/MemberRules", started.dataString)
    }

    @Test
    fun levelDescriptionsFallBackToTheDescriptionWhenALanguageIsMissing() {
        // Builds the zh-TW page URL of a level under the stub's base URL, for example level 1
        // gives "<baseUrl>member-levels/1/1/zh-TW.html".
        val url = { level: Int -> "${backend.baseUrl}member-levels/1/$level/zh-TW.html" }
        val cards = listOf(
            com.torlanix.data.model.brivanor.MemberCardInfo(1, "Silver", url(1)),
            com.torlanix.data.model.brivanor.MemberCardInfo(2, "Gold", url(2)),
            com.torlanix.data.model.brivanor.MemberCardInfo(3, null, null),
        )
        var texts: Map<Int, String>? = null
        // runBlocking passes its own scope to the launcher and waits for that scope's child
        // coroutines, so texts is set before the assertion reads it.
        kotlinx.coroutines.runBlocking {
            brivanor.level.fetch.MultiLangFetchLauncher(this, true, cards) { texts = it }.fetch()
        }
        // Level 1 gets the page body, level 2 gets its name "Gold" instead of a page, and level 3,
        // which has neither a name nor a URL, gets an empty string.
        assertEquals(mapOf(1 to "<p>銀卡：點數回饋 3%</p>", 2 to "Gold", 3 to ""), texts)
    }

    @Test
    fun anOpenCardPresentFoundOnLoadShowsThePresentDialog() {
        backend.data.edit { it.getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("members").getAsJsonObject("M0001")
            .add("openCardValidation", com.google.gson.JsonParser.parseString("""{"returnCode":"API0002","data":{"displayName":"Welcome coupon","hasCyteRo":true}}""")) }
        signIn()
        openMemberTab()

        // Gathers the texts of every dialog shown so far, so the check passes no matter which
        // dialog holds the message.
        val shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().flatMap { TestHost.texts(it.window!!.decorView) }
        assertTrue(shown.toString(), shown.contains("Welcome coupon (coupon) is now in your account."))
    }
}
