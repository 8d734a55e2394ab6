/*
 * Opens MainActivity on the Member tab with a token stored in @Before, then works the avatar photo
 * and LINE binding through the dashboard and its dialogs. openMemberZone waits for the dashboard's
 * member-centre item and the line-joining-reward request. uploadPhoto builds on choosePhotoAction:
 * it answers both the gallery pick and the photo editor with a small JPEG it writes, then waits
 * for the upload check. startLineBinding confirms the entry dialog and then the privacy dialog.
 * Because backend replies arrive over time, settleUntil polls conditions instead of settling for a
 * fixed time, and results are read from the request log, the adapter's items, fragment tags and
 * toasts.
 */
package com.torlanix

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import dashboard.MemberCenterInfoItem
import member.MemberHelper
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
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import java.io.ByteArrayOutputStream
import java.io.File

/** The member zone's avatar photo (pick, edit, upload, delete) and its LINE account binding. */
@RunWith(RobolectricTestRunner::class)
class MemberPhotoLineTest {

    private lateinit var backend: BackendStub
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        memberstore.PreferenceStore.from(context).memberToken = "start-member"
    }

    @After
    fun stopBackend() = backend.close()

    /** The member zone, opened through the main screen's Member tab. */
    private fun openMemberZone(): Pair<MainActivity, BrivaNorFragmentV3> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestHost.settle()
        main.findViewById<com.torlanix.views.NyBottomNavigationView>(R.id.bottom_navigation_view).selectedItemId =
            R.id.bottom_navigation_member
        // The tab switch commits the fragment later, so this waits for it before the cast below.
        settleUntil { main.supportFragmentManager.findFragmentById(R.id.content_frame) is BrivaNorFragmentV3 }
        val zone = main.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3
        // Waits for both the member-centre row and the LINE reward request, so the photo and LINE
        // tests start from a dashboard whose first load is complete.
        settleUntil { zone.getAdapter().items.any { it is MemberCenterInfoItem } && backend.requests.contains("GET /webapi/shops/1/line-joining-reward") }
        return main to zone
    }

    /** Runs the main loop until [done] holds (at most 15 s: the backend's answers arrive meanwhile). */
    private fun settleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, not looper time. A condition that never holds costs 15
        // s, and then the caller's own assertion reports the failure.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) TestHost.settle(100)
        // A last 300 ms settle runs work queued just after the condition became true.
        TestHost.settle(300)
    }

    /**
     * single() fails the test if the adapter holds no member-centre item or more than one.
     */
    private fun memberCenter(zone: BrivaNorFragmentV3) = zone.getAdapter().items.filterIsInstance<MemberCenterInfoItem>().single()

    /** Taps the member photo in the dashboard and then the photo choice at [index] (0 camera, 1 gallery, 2 delete). */
    private fun choosePhotoAction(main: MainActivity, index: Int) {
        // The !! makes a missing photo label fail right here.
        findText(main.findViewById(R.id.content_frame), context.getString(R.string.member_zone_photo))!!.performClick()
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        // The position and the id both carry the index; no row view is passed.
        choices.listView.performItemClick(null, index, index.toLong())
        TestHost.settle(300)
    }

    /** Picks a photo from the gallery and keeps it in the editor (the test plays both with a file it makes). */
    private fun uploadPhoto(main: MainActivity) {
        choosePhotoAction(main, 1)
        // Taken from the last start-for-result, so that receiveResult can route the answer back to
        // the same request.
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.action)
        val file = File.createTempFile("photo", ".jpg")
        // Compressing an 8×8 bitmap at quality 90 gives a real, decodable JPEG that stays tiny.
        file.writeBytes(ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray())
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        TestHost.settle(300)

        // A valid pick starts the photo editor for a result. The test answers with
        // PhotoEditResult.Ok's value as the result code and the same file as ARG_PHOTO_URI.
        val edit = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(PhotoEditActivity::class.java.name, edit.component?.className)
        shadowOf(main).receiveResult(edit, PhotoEditActivity.PhotoEditResult.Ok.value,
            Intent().putExtra(PhotoEditActivity.ARG_PHOTO_URI, Uri.fromFile(file)))
        // The upload check is the last of the three upload calls asserted below, so seeing it
        // means the upload sequence ran.
        settleUntil { backend.requests.contains("GET /webapi/shops/1/member-photo/check-upload") }
    }

    @Test
    fun aPickedPhotoIsUploadedAndShownAsTheAvatar() {
        val (main, zone) = openMemberZone()
        // Before any upload the avatar is null or empty; orEmpty folds both to "".
        assertEquals("", memberCenter(zone).avatarUrl.orEmpty())

        uploadPhoto(main)

        assertTrue(backend.requests.toString(), backend.requests.containsAll(listOf(
            "GET /webapi/shops/1/member-photo/upload-signature", "POST /photo-storage", "GET /webapi/shops/1/member-photo/check-upload",
        )))
        val avatarUrl = memberCenter(zone).avatarUrl!!
        // The stored URL points into the stub's photo storage under members/M0001/, whatever file
        // name follows.
        assertTrue(avatarUrl, avatarUrl.startsWith("${backend.baseUrl}photo-storage/members/M0001/"))
        val rows = zone.requireView().findViewById<ViewGroup>(R.id.brivanor_recyclerview)
        // Only rows the recycler view has bound exist as children. The one visible avatar must
        // carry exactly the stored URL as its content description.
        val shown = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.brivanor_row_avatar) }
            .filter { it.visibility == View.VISIBLE }
        assertEquals(listOf(avatarUrl), shown.map { it.contentDescription })
    }

    @Test
    fun deleteRemovesTheAvatar() {
        val (main, zone) = openMemberZone()
        uploadPhoto(main)

        // Index 2 is delete, which asks for confirmation in a second AlertDialog that the next
        // line confirms.
        choosePhotoAction(main, 2)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settleUntil { backend.requests.contains("DELETE /webapi/shops/1/member-photo") }

        assertTrue(backend.requests.contains("DELETE /webapi/shops/1/member-photo"))
        assertEquals(context.getString(R.string.member_zone_delete_photo_success), ShadowToast.getTextOfLatestToast())
        // After deletion the avatar is an empty string, not null, as this exact comparison
        // requires.
        assertEquals("", memberCenter(zone).avatarUrl)
    }

    /** Agrees to the LINE entry dialog that the first load shows, then to the privacy dialog: the LINE login starts. */
    private fun startLineBinding(main: MainActivity) {
        // Confirming the entry dialog opens the privacy dialog. Confirming the privacy dialog
        // starts the LINE login, which requests the OA channel.
        for (tag in listOf("lineBindingEntryDialog", "lineBindingPrivacyDialog")) {
            val dialog = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // For the entry dialog the condition is already true, so only the final settle runs.
            // For the privacy dialog it waits for the channel request.
            settleUntil { tag == "lineBindingEntryDialog" || backend.requests.contains("GET /webapi/shops/1/line-oa-channel") }
        }
    }

    @Test
    fun aFailedOrRefusedLineLoginBindsNothingAndTheRefusalShowsTheFailurePopup() {
        val (main, _) = openMemberZone()
        // Opening the zone alone has already checked whether binding is enabled, whether member
        // 1001 is bound, and the joining reward.
        assertTrue(backend.requests.containsAll(listOf(
            "GET /webapi/shops/1/line-binding-enable", "GET /webapi/brands/1/members/1001/is-line-binding",
            "GET /webapi/shops/1/line-joining-reward",
        )))

        // The LINE login fails (no LINE app here): nothing is bound and no popup shows.
        startLineBinding(main)
        assertTrue(backend.requests.contains("GET /webapi/shops/1/line-oa-channel"))
        assertFalse(backend.requests.any { it.endsWith("bind-line-member") })
        assertNull(main.supportFragmentManager.findFragmentByTag("lineBindingResultPopup"))

        // The login succeeds with a token the backend refuses: the failure popup shows.
        BrivaNorFragmentV3.showLineBindingPrivacyDialog(main.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3)
        TestHost.settle(300)
        // Set before the confirm, because the login runs on that confirm and uses the granted
        // token.
        LoginButton.grantNextLogin("expired-token")
        val privacy = main.supportFragmentManager.findFragmentByTag("lineBindingPrivacyDialog") as DialogFragment
        (privacy.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settleUntil { main.supportFragmentManager.findFragmentByTag("lineBindingResultPopup") != null }

        // The refused token was sent to bind-line-member; the phone-profile case below uses
        // line-member-binding instead.
        assertTrue(backend.requests.contains("POST /webapi/shops/1/bind-line-member"))
        val popup = main.supportFragmentManager.findFragmentByTag("lineBindingResultPopup") as DialogFragment
        assertEquals(context.getString(R.string.brivanor_line_binding_error_msg),
            popup.requireArguments().getString(LineBindingResultPopup.KEY_SUBTITLE))
    }

    @Test
    fun aLineLoginGrantedByTheTestBindsAndShowsTheSuccessPopup() {
        // A member whose phone profile the login saved is bound directly with the LINE token.
        MemberHelper(context).sharedPreferences.edit().putString("com.login.member.cellphone", "0911000111")
            .putString("com.login.member.country.code", "886").putString("com.login.member.country.profile.id", "1").commit()
        // Opened after the phone profile is saved, so the zone finds it during its load.
        val (main, zone) = openMemberZone()
        // Granted before startLineBinding, whose privacy confirm starts the login.
        LoginButton.grantNextLogin("line-token-1")

        startLineBinding(main)
        // Waits for both the success popup and the store's bound flag, as the two may change at
        // different moments.
        settleUntil { main.supportFragmentManager.findFragmentByTag("lineBindingSuccessPopup") != null && zone.viewModel.store.state.mIsLineBound }

        assertTrue(backend.requests.contains("POST /webapi/shops/1/line-member-binding"))
        assertTrue(main.supportFragmentManager.findFragmentByTag("lineBindingSuccessPopup")!!.isAdded)
        assertTrue(zone.viewModel.store.state.mIsLineBound)
    }

    /**
     * A depth-first search that returns the first TextView whose text equals text exactly, or null
     * when none does.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        // firstNotNullOfOrNull stops at the first child subtree that yields a match.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
