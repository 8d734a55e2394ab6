/*
 * Checks the welcome screen against the local backend stub, whose data each test may change before
 * launching. launch() builds WelcomePageActivity and settles the main looper. The checks then read
 * what the activity left behind: the stores it filled, the next started intent, the alert dialog,
 * or the devices the stub recorded.
 */
package com.torlanix

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class WelcomePageActivityTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * setup() runs create, start and resume; the 3 s settle is twice the default, giving the
     * welcome calls time to finish.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): WelcomePageActivity =
        Robolectric.buildActivity(WelcomePageActivity::class.java, intent).setup().get()
            .also { TestHost.settle(3000) }

    /**
     * Reads under the data lock; with no devices it gives an empty list, and devices without a
     * registrationType are skipped.
     */
    private fun registrationTypes(): List<String> = backend.data.edit { root ->
        root.getAsJsonObject("devices")?.entrySet()?.mapNotNull { it.value.asJsonObject.get("registrationType")?.asString }.orEmpty()
    }

    @Test
    fun settingsFromTheBackendLandInTheStoresAndTheMainScreenFollows() {
        val activity = launch()

        assertEquals("demo-app-key", app.config.AppConfig.appKey)
        assertEquals(listOf("com.android.chrome"), app.config.AppConfig.externalBrowserList)
        // nextStartedActivity takes the next started intent from the queue, or null when none was
        // started.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineShopShowsItsMessageAndOkFinishes() {
        // Shop 1's appNotification is replaced before launch, so the stub's appState operation
        // answers with the offline status.
        backend.data.replace(1, "appNotification", com.google.gson.JsonParser.parseString(
            """{ "Status": "offline", "OfflineMessage": "Closed for maintenance." }"""))
        val activity = launch()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Closed for maintenance.", shadowOf(dialog).message.toString())
        // Null shows that the activity did not go on to the main screen while the shop is offline.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestHost.settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun dynamicLinkReachesTheMainScreenWithItsTarget() {
        val target = "https://shop.example/SalePage/Index/9"
        // The target is URL-encoded into the link parameter; the test expects it back decoded as
        // the next intent's data.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/?link=" + Uri.encode(target)))
        val activity = launch(intent)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(target, next.dataString)
        assertTrue(next.getBooleanExtra("com.torlanix.welcomepageactivity.from.fdl", false))
    }

    @Test
    fun pushTokenIsRegisteredAsGuestAndAsMemberWhenLoggedIn() {
        // No member token is stored yet, so this first launch registers the push token as a guest.
        launch()
        assertEquals(listOf("Guest"), registrationTypes())

        val context = RuntimeEnvironment.getApplication()
        memberstore.PreferenceStore.from(context).memberToken = "member-token"
        app.core.PreferenceStore().setMemberCode("M0001")
        launch()
        // A single "Member" entry means the second launch rewrote the same device's registration
        // instead of adding a second device.
        assertEquals(listOf("Member"), registrationTypes())
    }
}
