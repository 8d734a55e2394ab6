/*
 * One date-set listener serves three hosts. Each constructor stores its target together with a
 * classId, and onDateSet switches on that id to cast the target back and write the picked year and
 * month into that host's text field.
 */
package app.brivanor

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

internal class DatePickerListener : DatePickerDialog.OnDateSetListener {
    // Selects which of the merged listeners this instance acts as
    val classId: Int
    /**
     * Cast back in onDateSet to the type implied by classId. That pairing holds because the same
     * constructor sets both fields.
     */
    val target: Any

    constructor(editText: EditText) {
        classId = 1
        target = editText
    }

    constructor(brivaNorSettingDatePicker: BrivaNorSettingDatePicker) {
        classId = 0
        target = brivaNorSettingDatePicker
    }

    constructor(resetPasswordMultiFactorAuthPopup: ResetPasswordMultiFactorAuthPopup) {
        classId = 2
        target = resetPasswordMultiFactorAuthPopup
    }

    /**
     * DatePickerDialog reports months zero-based, so each branch adds 1 (a month index of 0 is
     * written as 1). The day of month is never used.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        when (classId) {
            0 -> {
                val settingDatePicker = target as BrivaNorSettingDatePicker
                settingDatePicker.editText.setText(year.toString() + "-" + (month + 1))
            }
            1 -> {
                val editText = target as EditText
                editText.setText(year.toString() + "-" + (month + 1))
            }
            else -> {
                val popup = target as ResetPasswordMultiFactorAuthPopup
                popup.binding.dateInput.setText(year.toString() + "-" + popup.formatMonth(month + 1))
            }
        }
    }
}
