/*
 * Drives the coupon screens under Robolectric against a local backend. The backend is started
 * fresh for each test, and member M0001 is stored as the signed-in member before every test. Each
 * test opens a screen through a router link, a route from CouponRoutes or a directly added
 * fragment, then calls TestHost.settle so pending work can finish. It then reads view texts
 * through TestHost.texts or findText and checks the backend's recorded requests and its data. open
 * builds CouponMainActivityV2 from a route's class name and bundle, openTransferSheet goes through
 * open, and couponIds reads a member's coupon list straight out of the backend's JSON.
 */
package com.torlanix

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import coupon.CouponRoutes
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class CouponTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // The member code the screens use; couponIds("M0001") later reads this member's coupons
        // from the backend data.
        app.core.PreferenceStore().setMemberCode("M0001")
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun transferToAValidPhoneMovesTheCouponAndAnEmptyOrInvalidOneShowsTheHint() {
        val sheet = openTransferSheet()
        val input = sheet.requireView().findViewById<EditText>(couponres.R.id.phone_input_edit_text)
        val hint = sheet.requireView().findViewById<TextView>(couponres.R.id.phone_input_error_hint)
        val send = sheet.requireView().findViewById<TextView>(couponres.R.id.coupon_transfer_submit_button)

        // The first tap is with the field empty, then one with a value that is not a phone number;
        // the none check below confirms that neither sent a request ending in transfer.
        send.performClick()
        TestHost.settle(300)
        assertEquals("Please enter the receiver's mobile number.", hint.text.toString())
        input.setText("12ab")
        send.performClick()
        TestHost.settle(300)
        assertEquals("Please enter a valid mobile number.", hint.text.toString())
        assertTrue(backend.requests.none { it.endsWith("transfer") })

        // With a valid number, coupon 9101 is expected to leave M0001's list and appear in
        // M0002's, which the two couponIds checks read back from the backend data.
        input.setText("0912345678")
        send.performClick()
        TestHost.settle()
        assertEquals(View.GONE, hint.visibility)
        assertEquals(listOf("9102", "9103", "9104"), couponIds("M0001"))
        assertEquals(listOf("9101"), couponIds("M0002"))
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("The coupon was transferred."))
    }

    @Test
    fun couponLinkListsTheMembersCouponsAndATicketOpensItsDetail() {
        val list = open(NyRouter().routeForLink("https://shop.example.com/V2/ECoupon/MyECoupon"))
        val main = list.supportFragmentManager.fragments.first() as CouponMainFragment
        // The link is expected to open on the tab at index 1 rather than the first tab.
        assertEquals(1, main.mTabLayout.selectedTabPosition)
        val tickets = main.childFragmentManager.fragments.first().requireView()
        assertTrue(TestHost.texts(tickets).containsAll(listOf("NT$100 off", "Free gift")))

        // Takes the first child of the list's first child as the ticket to tap; the tap records a
        // started intent, which the next line builds into the detail activity.
        val ticket = ((tickets as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)
        ticket.performClick()
        val detail = Robolectric.buildActivity(CouponMainActivityV2::class.java, shadowOf(list).nextStartedActivity)
            .setup().also { TestHost.settle() }.get()
        val shown = TestHost.texts(detail.window.decorView)
        // Passing shown.toString() as the message prints every text on screen when one of the
        // expected values is missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("NT$100 off", "9101000051", "EC9101-51", "Main Street Store", "1 Main Street")))
    }

    @Test
    fun historyTabListsOnlyTheMembersUsedOrExpiredCoupons() {
        val screen = open(NyRouter().routeForLink("https://shop.example.com/V2/ECoupon/MyECoupon"))
        val main = screen.supportFragmentManager.fragments.first() as CouponMainFragment
        // Index 2 is the history tab; its list fills asynchronously, so the loop below polls for
        // up to 10 seconds, settling 100 ms at a time, until NT$50 off appears.
        main.mTabLayout.getTabAt(2)!!.select()
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (!shown.contains("NT$50 off") && System.currentTimeMillis() < end) {
            TestHost.settle(100)
            // view is null while the tab's fragment is still being created; orEmpty then gives an
            // empty list and the loop keeps polling.
            shown = main.childFragmentManager.fragments.first().view?.let(TestHost::texts).orEmpty()
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("NT$50 off", "Free shipping")))
        // The coupons listed on the current-tickets tab must not show up in history.
        assertTrue(shown.toString(), shown.none { it == "NT$100 off" || it == "Free gift" })
    }

    @Test
    fun couponSelectorAsksToConfirmAPickAndGoesBackOnceConfirmed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup, so it is already in place when the
        // AppCompat views inflate.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val selector = CouponSelectorFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, selector).commitNow()
        TestHost.settle()

        findText(selector.requireView(), "NT$100 off")!!.performClick()
        TestHost.settle(300)
        val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(TestHost.texts(alert.window!!.decorView).contains("Use NT$100 off for this order?"))
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.settle(300)
        // Confirming the dialog stores the picked coupon's id on the selector's view model and
        // finishes the host activity.
        assertEquals(9101L, selector.viewModel.selectedCouponId)
        assertTrue(activity.isFinishing)
    }

    /**
     * Always builds CouponMainActivityV2, whatever class the route names, with the route's bundle
     * as extras; the !! throws if the route has no class name or no bundle.
     */
    private fun open(route: RouteMeta): AppCompatActivity {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), route.className!!).putExtras(route.bundle!!)
        return Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup().also { TestHost.settle() }.get()
    }

    private fun openTransferSheet(): CouponTransferFragment {
        // Opens the detail of coupon 9101, number 51, as if from the member's coupon list. Tapping
        // its Transfer text adds the transfer sheet as a child fragment, and single() fails unless
        // exactly one is present.
        val detail = open(CouponRoutes.couponDetail("9101", 51, "arg_from_my_ecoupon"))
        val fragment = detail.supportFragmentManager.fragments.first()
        findText(fragment.requireView(), "Transfer")!!.performClick()
        TestHost.settle()
        return fragment.childFragmentManager.fragments.filterIsInstance<CouponTransferFragment>().single()
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, returning
     * null when none matches; buttons match too because they are TextViews.
     */
    private fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Reads the member's entry under shop 1's memberCoupons through the backend data's edit block,
     * returning the couponId strings in stored order; it throws if the shop, the list or the
     * member is absent.
     */
    private fun couponIds(member: String) = backend.data.edit { root ->
        root.getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("memberCoupons")
            .getAsJsonArray(member).map { it.asJsonObject.get("couponId").asString }
    }
}
