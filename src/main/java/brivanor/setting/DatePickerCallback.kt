/*
 * Decides what happens when a date field on the member setting screen is tapped. Non-birthday
 * fields open the fragment's date picker directly. For a birthday, a Normal member gets a warning
 * dialog first when the birthday column is required and still empty. Any other member type sees an
 * error dialog about changing the birthday. Both dialogs hand their button to a
 * BrivaNorDatePickerClickListener built from the fragment and the event.
 */
package brivanor.setting

import androidx.appcompat.app.AlertDialog
import navargs.BundleHelper
import com.torlanix.app.core.R
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.MemberType
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment
import vipitem.DatePickerListenerCallback
import registration.MemberZoneUtils

class DatePickerCallback(private val fragment: BrivaNorSettingFragment) :
    DatePickerListenerCallback() {

    override fun onDatePickerClicked(event: BrivaNorSettingDatePicker) {
        if (event.isBirthday) {
            if (fragment.viewModel.getScreenState().memberType == MemberType.Normal) {
                // The member comes from the current screen state and may be absent, in which case
                // the null-safe chain below yields not required.
                val member = fragment.viewModel.getScreenState().brivaNorSettingState?.member
                // Birthday counts as required when the registration settings use a birthday column
                val isBirthdayRequired = MemberZoneUtils.hasRegistrationSetting(member) &&
                    member?.registrationSettingEntity != null &&
                    member.registrationSettingEntity?.requiredProfile?.columnList?.any { data ->
                        data != null && data.isUsing && VipMemberItemCommon.TYPE.BIRTHDAY.toString() == data.columnName
                    } == true
                // A null text skips the warning and the picker opens as usual.
                if (isBirthdayRequired && event.editText.text != null) {
                    val text = event.editText.text
                    // After the dialog is shown the method returns without opening the picker;
                    // what happens next is left to the OK button's listener.
                    if (text.isEmpty()) {
                        // Warn before the first birthday is picked
                        AlertDialog.Builder(fragment.requireContext()).apply {
                            setMessage(R.string.brivanor_setting_registration_birthday_warning_text)
                            setPositiveButton(
                                R.string.ok,
                                BrivaNorDatePickerClickListener(fragment, event, 0)
                            )
                        }.show()
                        return
                    }
                }
                // Reached when the birthday is optional or already has a value.
                fragment.showDatePicker(event.year, event.month, event.day, event.isBirthday, event.editText)
            } else {
                val activity = fragment.requireActivity()
                activity.getString(R.string.dialog_error_title)
                val title = activity.getString(R.string.member_zone_birthday_change_title)
                val message = activity.getString(R.string.member_zone_birthday_change_content)
                val clickListener = BrivaNorDatePickerClickListener(fragment, event, 1)
                val fragmentManager = activity.supportFragmentManager
                // The dialog gets its title and message through arguments and its listener by
                // direct assignment before it is shown under a fixed tag.
                val dialog = ErrorDialogFragment()
                dialog.listener = clickListener
                BundleHelper.putArguments("title", title, "message", message, dialog)
                dialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
            }
        } else {
            fragment.showDatePicker(event.year, event.month, event.day, event.isBirthday, event.editText)
        }
    }
}
