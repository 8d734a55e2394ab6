/*
 * Tests the login screens under Robolectric against a local backend that is started and closed
 * around each test. logIn builds LoginMainActivity, fills the account and password, taps login and
 * settles for up to 3000 ms. The tests then check the stored member token, the backend's recorded
 * request list and the dialogs that appear one after another, closing each one so the next can
 * show. The checksum test swaps the view for RecordingView, which turns each call into a string,
 * so the presenter's whole output is compared as one list.
 */
package com.torlanix

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.login.LoginFlowState
import app.login.checksum.ChecksumLoginView
import app.login.checksum.ChecksumRepository
import app.login.checksum.LoginChecksumPresenter
import app.login.extra.LoginExtra
import app.login.method.LoginMethod
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.LoginMainActivity
import memberinfo.MemberInfoStore
import memberstore.PreferenceStore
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * intent is null for a direct start; the guest test passes the intent recorded by the member
     * zone, so the login screen returns there when it finishes.
     */
    private fun logIn(account: String, password: String, intent: android.content.Intent? = null): LoginMainActivity {
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.login_account).setText(account)
        activity.findViewById<EditText>(R.id.login_password).setText(password)
        activity.findViewById<Button>(R.id.login_button).performClick()
        TestHost.settle(3000)
        return activity
    }

    @Test
    fun goodLoginRunsTheAfterLoginCallsAndShowsThePopupsInPriorityOrder() {
        val context = RuntimeEnvironment.getApplication()
        // A referral code this device has already bound: its result (priority 1) comes before the coupon dialog (3).
        prefs.DefaultPrefs.get(context).edit().putString(settings.RefreshCallback.KEY_REFERRAL_CODE, "EMP001").commit()
        // The backend ties this device, found by its IdManager guid, to EMP002, and the referral
        // dialog below names that code rather than the stored EMP001.
        backend.data.device(app.core.IdManager().guid).addProperty("referralCode", "EMP002")

        val activity = logIn("0912345678", "secret1")

        // Only the start of the token is compared, the part that names member M0001.
        assertTrue(PreferenceStore.from(context).memberToken!!.startsWith("token-M0001"))
        // Each after-login call must appear somewhere in the recorded requests; their order is not
        // checked.
        listOf("GET /webapi/members/1001/vip-info", "POST /webapi/members/favorites/merge", "POST /graphql favoriteList",
            "GET /webapi/shops/1/vip-member-info", "POST /webapi/members/1001/first-download-present",
            "POST /webapi/referee/employee-referral-code").forEach { assertTrue(it, it in backend.requests) }
        val referral = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("You are already bound to Ben Lin (EMP002).", referral.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Closing the referral dialog and idling the main looper lets the coupon dialog show next.
        referral.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // This dialog is a framework AlertDialog, unlike the AppCompat referral dialog, and it is
        // read through its own title and confirm views.
        val coupon = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your first-download coupons are in your account.", coupon.findViewById<TextView>(R.id.present_title).text.toString())
        coupon.findViewById<TextView>(R.id.present_comfirm_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Last comes the "login success" route: the login screen hands back to the screen that opened it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGuestsMemberTabOpensTheLoginScreenAndAfterTheLoginTheMemberZone() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestHost.settle()
        // A guest's tap on the member tab starts the member-zone holder, which is built below from
        // the recorded intent.
        main.findViewById<android.view.View>(R.id.bottom_navigation_member).performClick()
        // The member zone's holder sends the guest to the login screen and closes.
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(holder.isFinishing)
        val login = logIn("0912345678", "secret1", shadowOf(holder).nextStartedActivity)
        // Each pass taps the latest dialog's confirm button and idles the looper, until the login
        // screen finishes.
        while (!login.isFinishing) {
            ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.present_comfirm_btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The intent started by the finished login opens the member zone, whose content is
        // expected to be BrivaNorFragmentV3.
        val zone = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        TestHost.settle()
        assertTrue(zone.supportFragmentManager.findFragmentById(android.R.id.content) is com.torlanix.brivanor.v3.BrivaNorFragmentV3)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStaysLoggedOut() {
        val activity = logIn("0912345678", "wrong")

        val error = activity.findViewById<TextView>(R.id.login_error)
        assertEquals("Wrong phone number or password.", error.text.toString())
        // A refused login stores no token and makes no vip-info call.
        assertNull(PreferenceStore.from(activity).memberToken)
        assertFalse(backend.requests.any { it.contains("vip-info") })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRegistrationOpensTheMustFillFormWhoseSaveShowsTheOpenCardPresent() {
        // The API services, which the main screen's start-up sets up.
        com.torlanix.retrofit.TorlaNixApiClient.apiServices
        val login = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        // Switches to register mode first, so the account and password that follow belong to the
        // new member.
        login.findViewById<Button>(R.id.login_register).performClick()
        login.findViewById<EditText>(R.id.login_account).setText("0933000111")
        login.findViewById<EditText>(R.id.login_password).setText("secret9")
        login.findViewById<TextView>(R.id.login_button).performClick()
        TestHost.settle(3000)
        // The register present and the first-download coupon come first.
        repeat(2) {
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.present_comfirm_btn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val form = shadowOf(login).nextStartedActivity
        // Once the popups are closed, the login starts the settings activity as the must-fill
        // form.
        assertEquals(com.torlanix.brivanor.alvafen.BrivaNorSettingActivity::class.java.name, form.component?.className)

        val settings = Robolectric.buildActivity(com.torlanix.brivanor.alvafen.BrivaNorSettingActivity::class.java, form).setup().get()
        TestHost.settle()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.content_frame) as com.torlanix.brivanor.alvafen.BrivaNorSettingFragment
        val fields = fragment.fieldView.alvaFenField!!
        // Fills the three columns by key; !! throws if the form has no input for a key.
        mapOf("LAST_NAME" to "Lin", "FIRST_NAME" to "Amy", "EMAIL" to "amy@example.com").forEach { (column, value) -> fields.inputViews[column]!!.inputView.setText(value) }
        fields.memberRightCheckBox.isChecked = true
        fragment.saveButton.performClick()
        TestHost.settle()

        // The save must have posted the registration setting before the open-card present dialog
        // is read.
        assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("POST /webapi/vip-member/registration-setting") })
        val present = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Member card gift", present.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** Records what the presenter asks the view to show. */
    private class RecordingView : ChecksumLoginView {
        /**
         * Holds the calls in the order they were made; each prefix carries its message, so a
         * code's text can be checked too.
         */
        val shown = mutableListOf<String>()
        override fun onChecksumVerified() { shown += "verified" }
        override fun onRegisterFlowStart() { shown += "register" }
        override fun onChecksumCodeResent() { shown += "resent" }
        override fun onVoiceChecksumCodeResent() { shown += "voiceResent" }
        override fun showLoginBlocked(message: String?) { shown += "blocked:$message" }
        override fun showLoginUnavailable() { shown += "unavailable" }
        override fun showChecksumError(message: String?) { shown += "error:$message" }
        override fun showChecksumWarning(message: String?) { shown += "warning:$message" }
        override fun showErrorDialog(message: String?) { shown += "dialog:$message" }
        override fun showAccountConflict(message: String?) { shown += "conflict:$message" }
        /**
         * These three calls record only that they happened, not their state or extra.
         */
        override fun showLineSyncAccount(state: LoginFlowState, extra: LoginExtra?) { shown += "lineSync" }
        override fun showLineSyncRunOut(state: LoginFlowState, extra: LoginExtra?) { shown += "lineRunOut" }
        override fun showLineNextStep(message: String, state: LoginFlowState, extra: LoginExtra?) { shown += "lineNext" }
        override fun resetResendState() { shown += "reset" }
        override fun enableResend() { shown += "enable" }
        override fun hideLoading() { shown += "hide" }
    }

    @Test
    fun eachChecksumVerifyCodeMapsToItsViewAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = RecordingView()
        // The return codes below are fed straight into handleChecksumReturnCode.
        val presenter = LoginChecksumPresenter(view, ChecksumRepository("t", "a", 3),
            app.login.LoginRegisterHandler(activity, 0, app.rx.CompositeDisposableHelper()),
            MemberInfoStore.getInstance(), LoginMethod.Torlanix, "e")
        // Seven codes and a null give six entries: API3061 verifies, 3062 blocks, 3063 errors and
        // 3064 warns. Both 3155 and 3069 show a dialog, while API9999 and null add nothing.
        listOf("API3061", "API3062", "API3063", "API3064", "API3155", "API3069", "API9999").forEach {
            presenter.handleChecksumReturnCode(LoginReturnCode(it, "m$it"))
        }
        presenter.handleChecksumReturnCode(null)

        assertEquals(listOf("verified", "blocked:mAPI3062", "error:mAPI3063", "warning:mAPI3064",
            "dialog:mAPI3155", "dialog:mAPI3069"), view.shown)
    }

    @Test
    fun logoutClearsTheMemberStateAndTheNextMembersOnlyRouteAsksForLogin() {
        val context = RuntimeEnvironment.getApplication()
        // Installs TestHost's providers before the login runs.
        TestHost.installProviders()
        logIn("0912345678", "secret1")
        val session = app.member.session.MemberSessionManager(context, app.facebook.FacebookComponent.getInstance())
        assertTrue(session.isLoggedIn())
        val events = mutableListOf<Any>()
        // greenrobot EventBus finds handlers by the method name onEvent, hence the unused
        // suppression; each badge event posted is kept in events.
        val subscriber = object { @Suppress("unused") fun onEvent(event: com.torlanix.event.SideBarBrivaNorBadgeEvent) { events += event } }
        de.greenrobot.event.EventBus.getDefault().register(subscriber)

        session.logout()

        assertFalse(session.isLoggedIn())
        // Favorites are joined into one string, which is expected to be empty after logout.
        assertEquals("", memberinfo.MemberInfoStore.getInstance().storeListView!!.getFavorites().joinToString())
        // Logout is expected to post exactly one badge event.
        assertEquals(1, events.size)
        // Unregistered right away so that no later event reaches the local subscriber.
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber)
        // A members-only target (the wallet) now opens the login screen.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        // With no member logged in, navigating to the wallet target starts LoginMainActivity from
        // the host.
        login.LoginHelper(fragment).navigate(login.LoginTarget.WalletManage)
        assertEquals(LoginMainActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
