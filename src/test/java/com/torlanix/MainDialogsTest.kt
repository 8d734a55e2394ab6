/*
 * Checks the dialogs MainActivity raises at start from what the backend stub is primed with: a
 * plain announcement, an update-required announcement, a forced logout for members who logged in
 * on an older version, and several dialogs queued in order. It also checks a once-a-day coupon
 * sync and the flexible in-app update flow. Each test primes backend.data or preferences before
 * launch, because the start-up checks run during launch and its settle. Dialogs are then read
 * through ShadowAlertDialog, which records each AlertDialog that is shown.
 */
package com.torlanix

import android.app.AlertDialog
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class MainDialogsTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Returns the activity itself. Each call builds a new instance, so two calls act like two app
     * starts that share the same preferences.
     */
    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            .also { TestHost.settle() }

    @Test
    fun announcementFromTheBackendShowsOnceTheStartUpChecksAreDone() {
        backend.data.putAnnouncement(1, 201, "Store hours change next week.")
        launch()

        // The cast to a nullable type lets assertNotNull report a missing dialog instead of
        // failing on the cast.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?
        assertNotNull(dialog)
        assertTrue(dialog!!.isShowing)
        assertEquals("Store hours change next week.", shadowOf(dialog).message.toString())
    }

    @Test
    fun updateRequiredAnnouncementShowsTheForcedUpdateDialogWithoutDismiss() {
        backend.data.putAnnouncement(1, 101, "This version is no longer supported.")
        val activity = launch()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.announcement_fore_update_title), shadowOf(dialog).title.toString())
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown)
        // The negative button may be absent, so both null and a hidden button pass; only a shown
        // one fails.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isShown != true)
    }

    @Test
    fun forcedLogoutVersionAboveTheMembersLoginLogsTheMemberOut() {
        TestHost.installProviders()
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val member = memberstore.PreferenceStore.from(context)
        member.memberToken = "member-token"
        // The app version is 2.0.0 and the last login was at 1.0.0. The forced logout version
        // 2.0.0 put below is above the member's login version, which is the case the test name
        // says must log the member out.
        config.ConfigContext.preferences.edit().putString(config.NyConfigV2.KEY_APP_VERSION, "2.0.0").commit()
        prefs.AppPreferences(context).edit().putString(appmodule.AppModule.LAST_LOGIN_VERSION, "1.0.0").commit()
        backend.data.putForcedLogoutVersion(1, "2.0.0", "Please log in again.")
        launch()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Please log in again.", shadowOf(dialog).message.toString())
        // Confirming the dialog starts the logout, and the token is checked only after the settle
        // lets it finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestHost.settle(200)
        assertEquals(null, member.memberToken)
    }

    @Test
    fun startUpDialogsComeOneAtATimeInOrder() {
        backend.data.putAnnouncement(1, 201, "First notice")
        backend.data.putAnnouncement(1, 201, "Second notice")
        launch()

        val first = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("First notice", shadowOf(first).message.toString())
        // Only one dialog is showing even though two announcements were primed; the second is
        // shown once the first is confirmed.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().count { it.isShowing })
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestHost.settle(200)

        val second = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Second notice", shadowOf(second).message.toString())
    }

    @Test
    fun couponSyncRunsAtMostOnceADayForAMember() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        memberstore.PreferenceStore.from(context).memberToken = "member-token"
        // Turns on both the CyteRo module and coupons, so a member launch fetches both lists.
        config.ConfigContext.preferences.edit()
            .putBoolean(config.NyConfigV2.KEY_MODULE_PREFIX + settings.ModuleType.CyteRo.name, true)
            .putBoolean(config.NyConfigV2.KEY_COUPON_ENABLED, true).commit()
        // Kept as a lambda so each assertion recounts the log at that moment. One cyteRoList line
        // and one couponList line make the 2 expected after the first launch.
        val fetches = { backend.requests.count { it.endsWith(" cyteRoList") || it.endsWith(" couponList") } }

        launch()
        assertEquals(2, fetches())
        // A second start in the same test finds the sync already done, so the count stays at 2.
        launch()
        assertEquals(2, fetches())
    }

    @Test
    fun availableUpdateStartsTheFlexibleUpdateFlow() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val updates = com.google.android.play.core.appupdate.testing.FakeAppUpdateManager(context)
        // Makes the fake report an update with available version code 2.
        updates.setUpdateAvailable(2)
        MainActivity.updateManagerOverride = updates
        // The override is set on MainActivity itself, so it is cleared in finally; a failed launch
        // then cannot leave the fake in place for later tests.
        try {
            launch()
        } finally {
            MainActivity.updateManagerOverride = null
        }

        // The fake shows its confirmation dialog only once an update flow has been started through
        // it, and the recorded type shows that FLEXIBLE was chosen.
        assertTrue(updates.isConfirmationDialogVisible)
        assertEquals(com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE, updates.typeForUpdateInProgress)
    }
}
