/*
 * Shows a platform DatePickerDialog and, when the user confirms, writes the chosen date into the
 * editText that the host set. If editText is still null at that point, the pick is dropped. The
 * preset comes from the arguments, and each absent key falls back to today's value.
 */
package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A date picker dialog that writes the picked date into [editText] as "year-month-day". Its
 * arguments may preset the date (datepickerfragment.bundle.year/month/day, month 1 to 12) and,
 * with datepickerfragment.bundle.has.max, forbid dates after today.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    var editText: EditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val today = Calendar.getInstance()
        val year = args.getInt(KEY_YEAR, today.get(Calendar.YEAR))
        // The argument month runs from 1 to 12, but Calendar and the dialog count from 0, so 3
        // becomes 2. Today's month is already 0-based.
        val month = if (args.containsKey(KEY_MONTH)) args.getInt(KEY_MONTH) - 1 else today.get(Calendar.MONTH)
        val day = args.getInt(KEY_DAY, today.get(Calendar.DAY_OF_MONTH))
        val dialog = DatePickerDialog(requireContext(), this, year, month, day)
        if (args.getBoolean(KEY_HAS_MAX, false)) {
            // maxDate is today's time in millis, so later days cannot be picked.
            dialog.datePicker.maxDate = today.timeInMillis
        }
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The dialog's month is 0-based, so month 0 and day 5 are written as 01 and 05 after the
        // year.
        editText?.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth))
    }

    companion object {
        const val KEY_YEAR = "datepickerfragment.bundle.year"
        const val KEY_MONTH = "datepickerfragment.bundle.month"
        const val KEY_DAY = "datepickerfragment.bundle.day"
        const val KEY_HAS_MAX = "datepickerfragment.bundle.has.max"
    }
}
