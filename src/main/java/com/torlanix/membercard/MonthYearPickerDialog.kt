/*
 * Builds a dialog of two NumberPickers, one for the year and one for the month, and reports the
 * choice through a DatePickerDialog listener. Presets arrive in the arguments from newInstance. A
 * year of 0 falls back to the current year, and a month outside 1 to 12 falls back to the current
 * month.
 */
package com.torlanix.membercard

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import java.util.Calendar

/**
 * A dialog that picks only a year and a month and hands them to [listener] (month 0-based, day
 * 1, as a DatePickerDialog would).
 */
class MonthYearPickerDialog : DialogFragment() {

    var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val today = Calendar.getInstance()
        val thisYear = today.get(Calendar.YEAR)
        // requireArguments throws if no arguments were set. getInt returns 0 for a missing key,
        // and 0 counts as no preset.
        val year = requireArguments().getInt(KEY_YEAR).takeIf { it != 0 } ?: thisYear
        val month = requireArguments().getInt(KEY_MONTH).takeIf { it in 1..12 } ?: (today.get(Calendar.MONTH) + 1)
        val yearPicker = NumberPicker(context).apply {
            minValue = MIN_YEAR
            maxValue = thisYear
            // The year picker runs from 1900 to the current year, and the preset is clamped into
            // that range. For example, 1850 shows 1900, and a year after the current one shows the
            // current year.
            value = year.coerceIn(MIN_YEAR, thisYear)
        }
        val monthPicker = NumberPicker(context).apply {
            minValue = 1
            maxValue = 12
            value = month
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(yearPicker)
            addView(monthPicker)
        }
        return AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(R.string.ok) { _, _ ->
                listener?.onDateSet(DatePicker(context), yearPicker.value, monthPicker.value - 1, 1)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_YEAR = "monthyearpicker.year"
        private const val KEY_MONTH = "monthyearpicker.month"
        private const val MIN_YEAR = 1900

        /** A picker preset to [year] and [month] (1 to 12); zeros preset the current month. */
        @JvmStatic
        fun newInstance(year: Int, month: Int): MonthYearPickerDialog = MonthYearPickerDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_YEAR, year)
                putInt(KEY_MONTH, month)
            }
        }
    }
}
