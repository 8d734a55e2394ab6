/*
 * Tests binding a location membership from member settings under Robolectric, against a local
 * backend that records its requests in order. Setup stores a member token and turns on the
 * LocationMember feature flag. It also makes M0001 a Normal member, both in the backend data and
 * in the app's stored VIP data, so the binding form asks for the member-rights agreement.
 * openBinding reaches the form through the profile link, and ok sets or clears the agreement and
 * taps save. Each test then reads the requests from the binding POST onward and the latest
 * dialog's texts.
 */
package com.torlanix

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.config.AppConfig
import app.feature.MemberFeature
import com.torlanix.brivanor.alvafen.BrivaNorSettingActivity
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.nineyirouter.NyRouter
import config.ConfigContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class LocationMemberTest {

    private lateinit var backend: BackendStub
    /**
     * A getter, so each use fetches the application from RuntimeEnvironment again.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // The API client for this backend, as the app's start makes it.
        com.torlanix.retrofit.TorlaNixApiClient.apiServices
        memberstore.PreferenceStore.from(context).memberToken = "start-member"
        // A shop with location membership, and a Normal member, whom the binding asks to agree to the member rights.
        ConfigContext.preferences.edit().putBoolean(AppConfig.KEY_MEMBER_FEATURE_PREFIX + MemberFeature.LocationMember.name, true).commit()
        backend.data.edit { backend.data.shop(1)!!.getAsJsonObject("members").getAsJsonObject("M0001").addProperty("status", "Normal") }
        // Stored on the device as well, matching the Normal status just written to the backend
        // data.
        member.MemberHelper(context).setVipMemberData(TestHost.vipStatus("Normal"))
    }

    @After
    fun stopBackend() = backend.close()

    /** Opens member settings from its link and taps its location-member binding entry. */
    private fun openBinding(): MemberBindingFragment {
        val route = NyRouter().routeForLink("https://shop.example.com/V2/VipMember/Profile")
        val intent = Intent().setClassName(context, route.className!!).putExtras(route.bundle!!)
        val activity = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, intent).setup().get()
        TestHost.settle()
        val entry = activity.findViewById<TextView>(R.id.member_has_locationmember)
        // The entry takes its name from the shop's VIP info, which may come after the form.
        repeat(10) { if (entry.text.isEmpty()) TestHost.settle(500) }
        // On failure the message prints every request the backend has recorded.
        assertEquals(backend.requests.toString(), "Bind your store membership", entry.text.toString())
        entry.performClick()
        TestHost.settle()
        return activity.supportFragmentManager.findFragmentById(R.id.content_frame) as MemberBindingFragment
    }

    private fun MemberBindingFragment.ok(agree: Boolean) {
        // alvaFenField is null-asserted; the agreement box is set before save so the form's check
        // sees it.
        fieldView.alvaFenField!!.memberRightCheckBox.isChecked = agree
        saveButton.performClick()
        TestHost.settle()
    }

    private fun dialogTexts() = TestHost.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * The requests from the binding POST onward, the POST included; empty when no binding was
     * posted.
     */
    private fun requestsAfterBinding() = backend.requests.toList().dropWhile { it != "POST /webapi/location-vip-member/binding" }

    @Test
    fun aGoodBindReloadsTheVipInfoAndOffersTheOpenCardPresent() {
        openBinding().ok(agree = true)

        val after = requestsAfterBinding()
        assertTrue(backend.requests.toString(), after.contains("GET /webapi/shops/1/vip-info"))
        assertTrue(after.toString(), after.any { it.startsWith("GET /webapi/shops/1/member-present-validation") })
        assertTrue(dialogTexts().toString(), dialogTexts().any { it.contains("Member card gift") })
    }

    @Test
    fun bindingWithTheAgreementUntickedIsRefused() {
        openBinding().ok(agree = false)

        // An empty list means the agreement check refused the save before any request was sent.
        assertTrue(requestsAfterBinding().isEmpty())
        assertTrue(dialogTexts().contains(context.getString(R.string.brivanor_please_check_memberright)))
    }

    @Test
    fun aRefusedBindShowsTheErrorDialog() {
        val binding = openBinding()
        // The session has ended before the tap: the stand-in refuses the binding.
        memberstore.PreferenceStore.from(context).memberToken = "expired"
        binding.ok(agree = true)

        // A refused bind must not be followed by a VIP-info reload.
        assertFalse(requestsAfterBinding().contains("GET /webapi/shops/1/vip-info"))
        assertTrue(dialogTexts().contains("Not signed in"))
    }
}
