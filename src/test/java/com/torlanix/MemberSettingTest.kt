/*
 * Tests the member settings form, opened through NyRouter's route for the profile link and then
 * read and edited by column name. The cases are a form whose fields lack address and country
 * columns, an edit that is saved and then reloaded, the form restored after a screen opened over
 * it is popped, the birthday picker writing a date, and a blank required field blocking the save.
 * Before the form opens, the backend's member setting fields can be changed through backend.data,
 * as the first test does.
 */
package com.torlanix

import android.content.Context
import android.content.Intent
import com.torlanix.brivanor.alvafen.BrivaNorSettingActivity
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment
import com.torlanix.brivanor.alvafen.field.AlvaFenFieldView
import com.torlanix.nineyirouter.NyRouter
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
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class MemberSettingTest {

    private lateinit var backend: BackendStub
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        memberstore.PreferenceStore.from(context).memberToken = "start-member"
    }

    @After
    fun stopBackend() = backend.close()

    /** Opens member settings from its link, as the app routes it, with the member's form loaded. */
    private fun openSettings(): BrivaNorSettingFragment {
        // Reuses a router already set on NyRouter.instance, or creates one and stores it so later
        // opens in the same test share it.
        val router = NyRouter.instance ?: NyRouter().also { NyRouter.instance = it }
        val route = router.routeForLink("https://shop.example.com/V2/VipMember/Profile")
        // The route supplies the target activity's class name and its extras; both !! fail at once
        // if the link resolves to nothing.
        val intent = Intent().setClassName(context, route.className!!).putExtras(route.bundle!!)
        val activity = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, intent).setup().get()
        TestHost.settle()
        return activity.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorSettingFragment
    }

    /**
     * Fails with a null pointer when the form has no input for column.
     */
    private fun BrivaNorSettingFragment.field(column: String) = fieldView.alvaFenField!!.inputViews[column]!!.inputView

    private fun BrivaNorSettingFragment.save() {
        // The member-right box is ticked where the form shows it.
        runCatching { fieldView.alvaFenField!!.memberRightCheckBox.isChecked = true }
        saveButton.performClick()
        TestHost.settle()
    }

    @Test
    fun aFormWithoutAddressColumnsStillOpens() {
        backend.data.edit { root ->
            val fields = root.getAsJsonObject("shops").getAsJsonObject("1").getAsJsonArray("memberSettingFields")
            // Removes LOCATION_COUNTRY and every column whose name starts with ADDRESS_ from shop
            // 1's fields.
            fields.filter { it.asJsonObject.get("columnName").asString.let { c -> c == "LOCATION_COUNTRY" || c.startsWith("ADDRESS_") } }
                .forEach { fields.remove(it) }
        }
        val settings = openSettings()
        assertEquals("Demo", settings.field("FIRST_NAME").text.toString())
        assertFalse(settings.fieldView.alvaFenField!!.inputViews.keys.any { it.startsWith("ADDRESS_") })
    }

    @Test
    fun anEditedFieldIsSavedAndShownOnTheNextLoad() {
        val settings = openSettings()
        assertEquals("Demo", settings.field("FIRST_NAME").text.toString())
        assertEquals("Taiwan", settings.field("LOCATION_COUNTRY").text.toString())

        settings.field("FIRST_NAME").setText("Dana")
        settings.save()

        assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("POST /webapi/vip-member/") })
        // A new settings activity loads the form from the backend again, so this checks that the
        // save reached the stub, not only that the old form kept the edit.
        assertEquals("Dana", openSettings().field("FIRST_NAME").text.toString())
    }

    @Test
    fun theFormIsShownAgainWhenAScreenOpenedOverItCloses() {
        val settings = openSettings()
        // As the location-member link opens member binding over the form, and back comes to it.
        settings.parentFragmentManager.beginTransaction()
            .replace(R.id.content_frame, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        TestHost.settle()
        settings.parentFragmentManager.popBackStack()
        TestHost.settle()

        // Read from the restored view instead of the fieldView property, so the check covers the
        // view actually shown again.
        val form = settings.requireView().findViewById<AlvaFenFieldView>(R.id.brivanor_scrollview)
        assertEquals("Demo", form.alvaFenField!!.inputViews["FIRST_NAME"]!!.inputView.text.toString())
    }

    @Test
    fun thePickedBirthdayIsWrittenIntoTheForm() {
        val settings = openSettings()
        settings.field("BIRTHDAY").performClick()
        TestHost.settle(200)
        // A member with a card confirms the change before the picker opens.
        (settings.parentFragmentManager.findFragmentByTag("com.torlanix.dialog.errorDialog") as? com.torlanix.base.views.dialog.ErrorDialogFragment)
            ?.listener?.onClick(null, android.content.DialogInterface.BUTTON_POSITIVE)
        TestHost.settle(200)
        // The picker is a child fragment tagged datePicker, shown after the birthday tap and any
        // confirmation.
        val picker = settings.childFragmentManager.findFragmentByTag("datePicker") as com.torlanix.membercard.DatePickerFragment
        // The month is zero-based, as in DatePicker callbacks, so 1991, 0, 2 is written as
        // 1991-01-02.
        picker.onDateSet(android.widget.DatePicker(context), 1991, 0, 2)

        assertEquals("1991-01-02", settings.field("BIRTHDAY").text.toString())
    }

    @Test
    fun anEmptyRequiredFieldShowsTheMessageAndSendsNothing() {
        val settings = openSettings()
        // Blanked before saving; validation runs on save and stops it before any POST.
        settings.field("LAST_NAME").setText("")
        settings.save()

        assertFalse(backend.requests.toString(), backend.requests.any { it.startsWith("POST /webapi/vip-member/") })
        // The error text is searched among all of the form's texts, not on one particular field.
        assertTrue(TestHost.texts(settings.fieldView).contains(context.getString(R.string.torlanix_input_view_error_msg)))
    }
}
