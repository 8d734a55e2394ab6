/*
 * Drives the wallet flow on Robolectric against the local backend stub, which the setup starts
 * through TestHost before each test, along with storing member code "M0001"; the teardown closes
 * the stub. The first test goes through the UI. It opens MainActivity, taps the wallet tab and
 * then the entry fragment, reads the pay-code texts, moves the main looper clock past the expiry
 * and checks that a different code replaced the first. The second test skips the UI. It calls
 * WalletRepository directly for card "CC02", then maps the failure's code to its message through
 * WalletApiAdapter.
 */
package com.torlanix

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.payments91app.sdk.wallet.WalletEntryFragment
import com.payments91app.sdk.wallet.WalletMainFragment
import com.payments91app.sdk.wallet.WalletUser
import com.torlanix.retrofit.TorlaNixApiClient
import ixlavo.WalletApiAdapter
import ixlavo.WalletRepository
import ixlavo.WalletResult
import ixlavo.WalletService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // Stored before any activity is built, so each test runs with member M0001, the same code
        // the later "Bearer M0001" and member arguments name.
        app.core.PreferenceStore().setMemberCode("M0001")
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun theWalletTabOpensThePayCodeAndANewOneComesAfterItExpires() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Each settle idles the main looper for about 1.5 s, so the backend's answers to the
        // previous step arrive before the next click.
        TestHost.settle()
        activity.findViewById<View>(R.id.bottom_navigation_wallet).performClick()
        TestHost.settle()
        // single() fails the test when there is no entry fragment or more than one; the tap goes
        // to the first child of its root view, and the cast throws if that root is not a
        // ViewGroup.
        activity.supportFragmentManager.fragments.filterIsInstance<WalletEntryFragment>().single().requireView().let { (it as ViewGroup).getChildAt(0) }.performClick()
        TestHost.settle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WalletMainFragment>().single()

        val first = TestHost.texts(page.requireView())
        assertTrue(first.toString(), first[0].startsWith("W1001SV01") && first.contains("Expires in 60 s"))
        // Advances the looper clock by 61 s, one past the 60 s shown, so delayed expiry tasks run
        // without real waiting; the settle after it lets the new code's request finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        TestHost.settle()
        val next = TestHost.texts(page.requireView())
        assertTrue(next.toString(), next[0].startsWith("W1001SV01") && next.contains("Expires in 60 s"))
        // Both codes share the prefix, so only the full text shows that the code was replaced.
        assertNotEquals(first[0], next[0])
    }

    @Test
    fun aCardErrorCodeMapsToItsMessage() {
        val repo = WalletRepository(TorlaNixApiClient.retrofit(backend.baseUrl).create(WalletService::class.java))
        // The cast throws if this call succeeds, so the test fails here unless the stub answers
        // card CC02 with an error.
        val failure = runBlocking { repo.getPaymentCode("Bearer M0001", "M0001", "QRCode", "CC02") } as WalletResult.Failure
        val info = WalletApiAdapter(repo, "Bearer M0001", WalletUser("M0001"), 1).toErrorInfo(failure.error.code)
        assertEquals("This card has expired. Please use another card.", info.message)
    }
}
