/*
 * Checks that the member view model's fetchMemberItem, called directly with true, 7L and "1.0.0",
 * requests the shop's VIP member items, saves the member's form values in the BrivaNor preferences
 * and emits a new dashboard value. The member fragment is reached through the Member tab with a
 * stored token. Its LiveData is observed forever from the test, so each emission raises a counter.
 */
package com.torlanix

import android.content.Context
import android.content.Intent
import app.prefs.store.BrivaNorPrefs
import app.prefs.store.PreferencesProvider
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.views.NyBottomNavigationView
import memberinfo.MemberInfoSaver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class MemberItemFetchTest {

    private lateinit var backend: BackendStub
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun fetchMemberItemSavesTheMembersFormValuesAndShowsTheDashboardAgain() {
        memberstore.PreferenceStore.from(context).memberToken = "start-member"
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestHost.settle()
        main.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.bottom_navigation_member
        TestHost.settle()
        val viewModel = (main.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3).viewModel
        var shown = 0
        viewModel.brivaNorData.observeForever { shown++ }
        // Emissions from the first load are counted before the call, so shown exceeds before only
        // through emissions the fetch causes.
        val before = shown

        viewModel.fetchMemberItem(true, 7L, "1.0.0")
        TestHost.settle()

        // orEmpty turns a missing entry into an empty string, so the assertion fails with that
        // string as its message instead of throwing.
        val saved = PreferencesProvider.getPreferences(context, BrivaNorPrefs.BrivaNor, false)
            .getString(MemberInfoSaver.KEY_MEMBER_INFO, null).orEmpty()
        assertTrue(saved, saved.contains("demo@example.com"))
        assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("GET /webapi/shops/1/vip-member-items") })
        assertTrue("dashboard shown again", shown > before)
    }
}
