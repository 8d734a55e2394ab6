/*
 * Checks the member zone's setting rows by finding the MemberZoneEvent of a given type among the
 * adapter's items and passing it to the adapter's click callback, which is the handler a tap runs.
 * Each test signs a member in with a stored token and opens the Member tab. The result is then
 * read from the next started intent, the alert fragment shown, the stub's requests and the member
 * preferences, or a page built from the started intent. Some pages load from the backend over
 * time, so their text checks poll with short settles.
 */
package com.torlanix

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.reward.RewardPointTabFragment
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.MyInvoiceBooksFragment
import memberitem.MemberZoneEvent
import memberitem.MemberZoneEvent.MemberZoneEventType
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

/** The member zone's settings rows, each opened through the member zone's event handler. */
@RunWith(RobolectricTestRunner::class)
class MemberZoneEntriesTest {

    private lateinit var backend: BackendStub
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /** The signed-in member's dashboard, opened through the Member tab. */
    private fun memberZone(): BrivaNorFragmentV3 {
        memberstore.PreferenceStore.from(context).memberToken = "start-member"
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestHost.settle()
        main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.bottom_navigation_member
        TestHost.settle()
        return main.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3
    }

    private fun tap(zone: BrivaNorFragmentV3, type: MemberZoneEventType) {
        // single fails if the dashboard has no row of this type or more than one.
        val row = zone.getAdapter().items.filterIsInstance<MemberZoneEvent>().single { it.eventType == type }
        zone.getAdapter().onDashboardItemClick!!.invoke(row)
        TestHost.settle()
    }

    @Test
    fun anEntryOpensTheScreenItNames() {
        val zone = memberZone()

        tap(zone, MemberZoneEventType.Invoice)

        // The screen opens inside ContentFragmentHolderActivity, which receives the fragment's
        // class name in EXTRA_FRAGMENT.
        val started = shadowOf(zone.requireActivity()).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, started.component?.className)
        assertEquals(MyInvoiceBooksFragment::class.java.name, started.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
    }

    @Test
    fun theLogoutEntryAsksFirstAndItsConfirmEndsTheSession() {
        TestHost.installProviders()
        val zone = memberZone()

        tap(zone, MemberZoneEventType.Logout)
        val confirm = zone.requireActivity().supportFragmentManager
            .findFragmentByTag("com.torlanix.dialogs.alertDialog") as AlertDialogFragment
        assertEquals("Log out of this account?", confirm.requireArguments().getString("message"))
        // Showing the dialog alone sends nothing and keeps the saved member zone data.
        assertTrue(backend.requests.none { it.endsWith("/logout") })
        assertTrue(memberdata.MemberZoneDataSaver(context).hasVipMemberData())

        // A new AlertDialog that is never shown fills onClick's dialog parameter, and
        // BUTTON_POSITIVE selects the confirm path.
        confirm.onPositiveClick!!.onClick(AlertDialog.Builder(zone.requireContext()).create(), DialogInterface.BUTTON_POSITIVE)
        TestHost.settle()
        assertTrue(backend.requests.contains("POST /webapi/member-zone/logout"))
        // The token is expected to be cleared once the settle lets the logout call finish.
        assertNull(memberstore.PreferenceStore.from(context).memberToken)
        // The member session's logout also drops the member zone's saved copy.
        assertFalse(memberdata.MemberZoneDataSaver(context).hasVipMemberData())
    }

    @Test
    fun theLevelDescriptionEntryShowsTheTiersWithTheirDescriptions() {
        // The shop's CRM switch, as the welcome screen stores it.
        context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE).edit()
            .putBoolean("com.torlanix.shopapp.iscrmenabled", true).apply()
        // Written before memberZone() launches the activity, so the flag is in place when the zone
        // loads.
        val zone = memberZone()

        tap(zone, MemberZoneEventType.LevelDescription)

        val started = shadowOf(zone.requireActivity()).nextStartedActivity
        assertEquals("com.torlanix.brivanor.v2.level.MemberLevelFragment", started.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        // The level page shows the stand-in's calculation text of the member's Gold tier (level 2).
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().get()
        TestHost.settle()
        val texts = TestHost.texts(page.window.decorView)
        // The backslash keeps the dollar sign literal in the Kotlin string.
        assertTrue(texts.toString(), texts.contains("Gold: NT\$10,000 of purchases within 12 months."))
        // The member's tier, and the next one up with its description in the member's language (en).
        assertTrue(texts.toString(), texts.containsAll(listOf("Gold", "Platinum: 8% back in points")))
    }

    @Test
    fun theLoyaltyPointsEntryShowsTheMembersPointsAndTheirRecords() {
        val zone = memberZone()

        tap(zone, MemberZoneEventType.LoyaltyPoint)

        val started = shadowOf(zone.requireActivity()).nextStartedActivity
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().get()
        // The holder places its fragment in android.R.id.content, not in the main screen's
        // content_frame.
        val tabs = page.supportFragmentManager.findFragmentById(android.R.id.content) as RewardPointTabFragment
        fun texts() = TestHost.texts(page.window.decorView)
        // Up to 20 settles of 200 ms each, about 4 s, for the balance to appear.
        repeat(20) { if ("120 points" !in texts()) TestHost.settle(200) }
        // The stand-in's balance is the sum of the member's records; the details tab lists them newest first.
        assertTrue(texts().toString(), "120 points" in texts())
        // Index 1 is the details tab.
        tabs.viewPager!!.currentItem = 1
        // Waits in the same way for the newest record's date to appear on the details tab.
        repeat(20) { if (texts().none { it.startsWith("2026/12/01") }) TestHost.settle(200) }
        // The year-prefix filter and take(2) compare only the two newest rows, in order. Each
        // row's text holds the date, the order line and the points, split by a line break.
        assertEquals(listOf("2026/12/01 · Order TG2612010003\n+50 points", "2026/11/20 · Used on order TG2611200002\n-30 points"),
            texts().filter { it.startsWith("2026/") }.take(2))
    }
}
