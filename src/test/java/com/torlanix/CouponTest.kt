package com.torlanix

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import couponticket.CouponTicketInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import t5.CouponTransferHost

@RunWith(RobolectricTestRunner::class)
class CouponTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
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

        send.performClick()
        TestHost.settle(300)
        assertEquals("Please enter the receiver's mobile number.", hint.text.toString())
        input.setText("12ab")
        send.performClick()
        TestHost.settle(300)
        assertEquals("Please enter a valid mobile number.", hint.text.toString())
        assertTrue(backend.requests.none { it.endsWith("transfer") })

        input.setText("0912345678")
        send.performClick()
        TestHost.settle()
        assertEquals(android.view.View.GONE, hint.visibility)
        assertEquals(listOf("9102"), couponIds("M0001"))
        assertEquals(listOf("9101"), couponIds("M0002"))
        assertTrue(TestHost.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("The coupon was transferred."))
    }

    private fun openTransferSheet(): CouponTransferFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sheet = CouponTransferFragment.newInstance(CouponTicketInfo("NT$100 off", "NT$100"), 9101, 51)
        CouponTransferHost.runPending(CouponTransferHost(activity.supportFragmentManager, sheet))
        TestHost.settle()
        return sheet
    }

    private fun couponIds(member: String) = backend.data.edit { root ->
        root.getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("memberCoupons")
            .getAsJsonArray(member).map { it.asJsonObject.get("couponId").asString }
    }
}
